/*
 * Binds layout item_select_company: an image view, a SimpleDraweeView and a text view under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind verifies each id
 * before constructing the final-field holder. Two ids come from this module's R class and one from
 * a separately imported R class, so a lookup succeeds only if that constant matches the id in the
 * inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.commercialization.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCompanyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private SelectCompanyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull SimpleDraweeView sdvIcon,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.sdvIcon = sdvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does that below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCompanyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_right and sdv_icon resolve but tv_name does not, id holds the tv_name
    // constant when the exception is built.
    missingId: {
      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      // This id is read from a different R class than the other two lookups, so the name reported
      // for it on failure comes from that constant.
      id = com.velmebex.backyard.attendance.R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a ConstraintLayout.
      return new SelectCompanyItemBinding((ConstraintLayout) rootView, ivRight, sdvIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
