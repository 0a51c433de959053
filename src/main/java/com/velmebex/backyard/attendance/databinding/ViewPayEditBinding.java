/*
 * Exposes the six TextViews of the view_pay_edit layout, tvPay1 through tvPay6, and their
 * LinearLayout root as typed fields. An instance comes only from bind, reached directly or through
 * either inflate overload. bind looks up the six views in numeric order and throws on the first
 * absent one, so callers can use every field without null checks.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class ViewPayEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPay1;

  @NonNull
  public final TextView tvPay2;

  @NonNull
  public final TextView tvPay3;

  @NonNull
  public final TextView tvPay4;

  @NonNull
  public final TextView tvPay5;

  @NonNull
  public final TextView tvPay6;

  private ViewPayEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPay1,
      @NonNull TextView tvPay2, @NonNull TextView tvPay3, @NonNull TextView tvPay4,
      @NonNull TextView tvPay5, @NonNull TextView tvPay6) {
    this.rootView = rootView;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvPay3 = tvPay3;
    this.tvPay4 = tvPay4;
    this.tvPay5 = tvPay5;
    this.tvPay6 = tvPay6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating detached and adding afterwards applies root's layout parameters without the
    // inflater attaching. If attachToRoot is true and root is null, the call fails at addView.
    View root_ = inflater.inflate(R.layout.view_pay_edit, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static ViewPayEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // If tv_pay1 through tv_pay3 are found but tv_pay4 is missing, the block is left with id
      // equal to R.id.tv_pay4. Only that one ID is reported, even if later ones are also absent.
      id = R.id.tv_pay1;
      TextView tvPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay1 == null) {
        break missingId;
      }

      id = R.id.tv_pay2;
      TextView tvPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay2 == null) {
        break missingId;
      }

      id = R.id.tv_pay3;
      TextView tvPay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay3 == null) {
        break missingId;
      }

      id = R.id.tv_pay4;
      TextView tvPay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay4 == null) {
        break missingId;
      }

      id = R.id.tv_pay5;
      TextView tvPay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay5 == null) {
        break missingId;
      }

      id = R.id.tv_pay6;
      TextView tvPay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay6 == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ViewPayEditBinding((LinearLayout) rootView, tvPay1, tvPay2, tvPay3, tvPay4, tvPay5,
          tvPay6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
