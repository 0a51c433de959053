/*
 * Holds typed references to the views of the mile_confirm_dialog layout, two Buttons and two
 * TextViews under a ConstraintLayout root. Callers get an instance through inflate, which builds
 * the tree and passes it to bind, or they call bind directly on an existing view. bind resolves
 * each child by ID in a fixed order and either returns a fully populated binding or throws, so no
 * field is null.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class MileConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button MileCancel;

  @NonNull
  public final Button MileConfrim;

  @NonNull
  public final TextView MileConfrimNum;

  @NonNull
  public final TextView Tips;

  private MileConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button MileCancel,
      @NonNull Button MileConfrim, @NonNull TextView MileConfrimNum, @NonNull TextView Tips) {
    this.rootView = rootView;
    this.MileCancel = MileCancel;
    this.MileConfrim = MileConfrim;
    this.MileConfrimNum = MileConfrimNum;
    this.Tips = Tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MileConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MileConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false keeps the inflater from attaching, and root, if given, only supplies layout
    // parameters. The addView below attaches only when asked, and root must be non-null in that
    // case.
    View root_ = inflater.inflate(R.layout.mile_confirm_dialog, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static MileConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If _mile_cancel is found but _mile_confrim is not, id still
      // holds R.id._mile_confrim when the block is left, and that name appears in the exception.
      id = R.id._mile_cancel;
      Button MileCancel = ViewBindings.findChildViewById(rootView, id);
      if (MileCancel == null) {
        break missingId;
      }

      id = R.id._mile_confrim;
      Button MileConfrim = ViewBindings.findChildViewById(rootView, id);
      if (MileConfrim == null) {
        break missingId;
      }

      id = R.id._mile_confrim_num;
      TextView MileConfrimNum = ViewBindings.findChildViewById(rootView, id);
      if (MileConfrimNum == null) {
        break missingId;
      }

      id = R.id._tips;
      TextView Tips = ViewBindings.findChildViewById(rootView, id);
      if (Tips == null) {
        break missingId;
      }

      return new MileConfirmDialogBinding((ConstraintLayout) rootView, MileCancel, MileConfrim,
          MileConfrimNum, Tips);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
