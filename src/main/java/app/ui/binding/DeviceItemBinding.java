/*
 * Gives typed access to the views of the item_device layout: a root ConstraintLayout, four
 * AppCompatTextViews and one plain View. Both inflate overloads inflate the layout, optionally add
 * it to a parent and pass the root to bind. bind looks up each child by id in a fixed order. It
 * then either builds a binding whose fields never change or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The field is named line but holds the view found under id v_line.
   */
  @NonNull
  public final View line;

  private DeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCurrent,
      @NonNull AppCompatTextView tvLogout, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull View vLine) {
    this.root = rootView;
    this.tvCurrent = tvCurrent;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.line = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML layout params of the root are not applied and nothing is
    // attached, so whoever adds getRoot() to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root rather
    // than parent, while parent still lets the root's layout params be built for it. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.tv_current;
      AppCompatTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // This id comes from com.velmebex.backyard.attendance.R, not this package's R. The view
      // in item_device must carry that exact integer id to be found.
      id = com.velmebex.backyard.attendance.R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, after all five lookups have succeeded.
      return new DeviceItemBinding((ConstraintLayout) rootView, tvCurrent, tvLogout, tvName, tvTime,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
