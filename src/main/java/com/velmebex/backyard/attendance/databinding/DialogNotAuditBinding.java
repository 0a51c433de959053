/*
 * Binds the dialog_not_audit layout: a ConstraintLayout root holding an AppCompatImageView, four
 * TextViews and a MaxHeightRecyclerView. inflate creates the views and passes the root to bind.
 * bind looks up the six children in a fixed order and either returns a binding holding all of them
 * or throws, naming the first ID it could not find. Once the constructor runs, every field is
 * final and non-null.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;
import com.velmebex.backyard.attendance.widget.MaxHeightRecyclerView;

/**
 * Instances come only from bind, because the constructor is private; the three static methods are
 * the sole entry points.
 */
public final class DialogNotAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogNotAuditCancel;

  @NonNull
  public final TextView dialogNotAuditCount;

  @NonNull
  public final TextView dialogNotAuditGo;

  @NonNull
  public final TextView dialogNotAuditRemind;

  @NonNull
  public final MaxHeightRecyclerView dialogNotAuditRv;

  @NonNull
  public final TextView dialogNotAuditTitle;

  private DialogNotAuditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogNotAuditCancel, @NonNull TextView dialogNotAuditCount,
      @NonNull TextView dialogNotAuditGo, @NonNull TextView dialogNotAuditRemind,
      @NonNull MaxHeightRecyclerView dialogNotAuditRv, @NonNull TextView dialogNotAuditTitle) {
    this.rootView = rootView;
    this.dialogNotAuditCancel = dialogNotAuditCancel;
    this.dialogNotAuditCount = dialogNotAuditCount;
    this.dialogNotAuditGo = dialogNotAuditGo;
    this.dialogNotAuditRemind = dialogNotAuditRemind;
    this.dialogNotAuditRv = dialogNotAuditRv;
    this.dialogNotAuditTitle = dialogNotAuditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller adds getRoot() to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater compute layout params from it without
    // adding the view. Attaching happens separately below, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAuditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_not_audit_cancel;
      AppCompatImageView dialogNotAuditCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditCancel == null) {
        break missingId;
      }

      id = R.id.dialog_not_audit_count;
      TextView dialogNotAuditCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditCount == null) {
        break missingId;
      }

      id = R.id.dialog_not_audit_go;
      TextView dialogNotAuditGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditGo == null) {
        break missingId;
      }

      id = R.id.dialog_not_audit_remind;
      TextView dialogNotAuditRemind = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditRemind == null) {
        break missingId;
      }

      id = R.id.dialog_not_audit_rv;
      // The assignment casts the found view to MaxHeightRecyclerView. A view with this ID but of
      // another class fails with ClassCastException rather than falling through to the missing-ID
      // report.
      MaxHeightRecyclerView dialogNotAuditRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditRv == null) {
        break missingId;
      }

      id = R.id.dialog_not_audit_title;
      TextView dialogNotAuditTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotAuditTitle == null) {
        break missingId;
      }

      return new DialogNotAuditBinding((ConstraintLayout) rootView, dialogNotAuditCancel,
          dialogNotAuditCount, dialogNotAuditGo, dialogNotAuditRemind, dialogNotAuditRv,
          dialogNotAuditTitle);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if dialog_not_audit_go is absent, the cancel and count lookups succeed, id stays at
    // R.id.dialog_not_audit_go, and the message ends in a name of the form
    // package:id/dialog_not_audit_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
