/*
 * View binding for dialog_distinguish_confirm: two Buttons, two TextViews, an ImageView and a
 * Fresco SimpleDraweeView under a ConstraintLayout root. inflate produces the views, bind finds
 * all six required children by ID in order and throws for the first one absent, and the resulting
 * fields are final and non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.attendance.R;

public final class DialogDistinguishConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Confirm;

  @NonNull
  public final TextView TipsSuccess;

  @NonNull
  public final Button TryAgain;

  @NonNull
  public final ImageView failIcon;

  /**
   * Unlike the other fields this one is a library view type, so the layout's image element must be
   * a SimpleDraweeView.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView textView3;

  private DialogDistinguishConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button Confirm, @NonNull TextView TipsSuccess, @NonNull Button TryAgain,
      @NonNull ImageView failIcon, @NonNull SimpleDraweeView image, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.Confirm = Confirm;
    this.TipsSuccess = TipsSuccess;
    this.TryAgain = TryAgain;
    this.failIcon = failIcon;
    this.image = image;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDistinguishConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistinguishConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when asked, so bind works on this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_distinguish_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistinguishConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as _confirm, _tips_success, _try_again, failIcon, image, textView3; if failIcon
    // and textView3 were both missing, the error would name failIcon.
    missingId: {
      id = R.id._confirm;
      Button Confirm = ViewBindings.findChildViewById(rootView, id);
      if (Confirm == null) {
        break missingId;
      }

      id = R.id._tips_success;
      TextView TipsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (TipsSuccess == null) {
        break missingId;
      }

      id = R.id._try_again;
      Button TryAgain = ViewBindings.findChildViewById(rootView, id);
      if (TryAgain == null) {
        break missingId;
      }

      id = R.id.failIcon;
      ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.image;
      // The returned view is cast to SimpleDraweeView at this assignment; another type throws
      // ClassCastException instead of breaking out.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast.
      return new DialogDistinguishConfirmBinding((ConstraintLayout) rootView, Confirm, TipsSuccess,
          TryAgain, failIcon, image, textView3);
    }
    // Converts the missing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
