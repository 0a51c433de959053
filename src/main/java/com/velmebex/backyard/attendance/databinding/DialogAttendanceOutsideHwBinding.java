/*
 * View binding for dialog_attendance_outside_hw, a layout whose required IDs and widget types
 * match those of dialog_attendance_outside, so callers read the same field names from either
 * binding class. inflate creates the tree, bind searches for each ID under the root and throws on
 * the first one missing, and the private constructor only stores what bind found.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class DialogAttendanceOutsideHwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stroke is looked up as View, so any widget class under _stroke passes the typed lookup.
   */
  @NonNull
  public final View Stroke;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final SwitchCompat switchHide;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogAttendanceOutsideHwBinding(@NonNull ConstraintLayout rootView,
      @NonNull View Stroke, @NonNull EditText etReason, @NonNull FrameLayout flMap,
      @NonNull SwitchCompat switchHide, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.Stroke = Stroke;
    this.etReason = etReason;
    this.flMap = flMap;
    this.switchHide = switchHide;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceOutsideHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params written on the root element in XML are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceOutsideHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; addView below does the
    // attaching and dereferences parent, so parent may only be null when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_attendance_outside_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceOutsideHwBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches; on a break, id still names the view that was not found,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id._stroke;
      // findChildViewById searches the root's children, so an ID set on the root itself is not
      // matched, and a root that is not a ViewGroup makes every lookup return null.
      View Stroke = ViewBindings.findChildViewById(rootView, id);
      if (Stroke == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.switch_hide;
      SwitchCompat switchHide = ViewBindings.findChildViewById(rootView, id);
      if (switchHide == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's outermost element must be one.
      return new DialogAttendanceOutsideHwBinding((ConstraintLayout) rootView, Stroke, etReason,
          flMap, switchHide, textView, textView2, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
