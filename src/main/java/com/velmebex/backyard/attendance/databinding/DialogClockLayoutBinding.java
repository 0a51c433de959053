/*
 * View binding for dialog_clock_layout: three TextViews under a ConstraintLayout root, found by
 * bind and kept as final fields; inflate either leaves the root detached or adds it to parent
 * after inflation.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class DialogClockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ClockCancel;

  @NonNull
  public final TextView ClockSure;

  @NonNull
  public final TextView Message;

  private DialogClockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ClockCancel, @NonNull TextView ClockSure, @NonNull TextView Message) {
    this.rootView = rootView;
    this.ClockCancel = ClockCancel;
    this.ClockSure = ClockSure;
    this.Message = Message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and its XML layout params are ignored by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dialog_clock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared throw with id still set to the
    // missing ID, instead of repeating the throw per view.
    missingId: {
      id = R.id._clock_cancel;
      TextView ClockCancel = ViewBindings.findChildViewById(rootView, id);
      if (ClockCancel == null) {
        break missingId;
      }

      id = R.id._clock_sure;
      TextView ClockSure = ViewBindings.findChildViewById(rootView, id);
      if (ClockSure == null) {
        break missingId;
      }

      id = R.id._message;
      TextView Message = ViewBindings.findChildViewById(rootView, id);
      if (Message == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a ConstraintLayout.
      return new DialogClockLayoutBinding((ConstraintLayout) rootView, ClockCancel, ClockSure,
          Message);
    }
    // The exception is a NullPointerException carrying the resource name, so a bad layout surfaces
    // at bind, not at the first field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
