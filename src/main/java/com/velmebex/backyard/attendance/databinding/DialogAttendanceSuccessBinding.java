/*
 * View binding for the dialog_attendance_success layout, with a Button, a TextView and an
 * ImageView under a ConstraintLayout root; inflate creates the views and bind checks that all
 * three exist before building the binding.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class DialogAttendanceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a Button, so the _close element must be a Button or subclass, else the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final Button Close;

  @NonNull
  public final TextView TipsSuccess;

  @NonNull
  public final ImageView image;

  private DialogAttendanceSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button Close,
      @NonNull TextView TipsSuccess, @NonNull ImageView image) {
    this.rootView = rootView;
    this.Close = Close;
    this.TipsSuccess = TipsSuccess;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done separately, so bind always gets the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_attendance_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any of the three IDs breaks out with id set to that ID; for example, a missing
    // image leaves id as R.id.image and the message names it.
    missingId: {
      id = R.id._close;
      Button Close = ViewBindings.findChildViewById(rootView, id);
      if (Close == null) {
        break missingId;
      }

      id = R.id._tips_success;
      TextView TipsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (TipsSuccess == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new DialogAttendanceSuccessBinding((ConstraintLayout) rootView, Close, TipsSuccess,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
