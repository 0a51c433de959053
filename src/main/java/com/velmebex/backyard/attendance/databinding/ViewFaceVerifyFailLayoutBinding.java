/*
 * Gives typed access to the five child views of the view_face_verify_fail_layout layout, three
 * TextViews and two ImageViews, plus its ConstraintLayout root. Both inflate overloads end in
 * bind, the only path that creates an instance. bind resolves the children by ID in order and
 * throws, naming the first one it cannot find, so a returned binding has all references set.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class ViewFaceVerifyFailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Confirm;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView failContent;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final TextView failTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it views it has
   * already checked for null.
   */
  private ViewFaceVerifyFailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Confirm, @NonNull ImageView divider, @NonNull TextView failContent,
      @NonNull ImageView failIcon, @NonNull TextView failTitle) {
    this.rootView = rootView;
    this.Confirm = Confirm;
    this.divider = divider;
    this.failContent = failContent;
    this.failIcon = failIcon;
    this.failTitle = failTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceVerifyFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceVerifyFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating without attaching and then calling addView lets root provide layout parameters
    // either way. With attachToRoot true, a null root makes addView throw.
    View root_ = inflater.inflate(R.layout.view_face_verify_fail_layout, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static ViewFaceVerifyFailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id._confirm;
      TextView Confirm = ViewBindings.findChildViewById(rootView, id);
      if (Confirm == null) {
        break missingId;
      }

      // This ID and the ones after it are resolved the same way. If divider is absent while
      // _confirm exists, the exception names R.id.divider.
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.failContent;
      TextView failContent = ViewBindings.findChildViewById(rootView, id);
      if (failContent == null) {
        break missingId;
      }

      id = R.id.failIcon;
      ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.failTitle;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ViewFaceVerifyFailLayoutBinding((ConstraintLayout) rootView, Confirm, divider,
          failContent, failIcon, failTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
