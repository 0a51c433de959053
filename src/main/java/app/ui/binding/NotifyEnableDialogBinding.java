/*
 * Binds the five child views of the notify_enable_dialog_layout: two ImageViews with back and
 * close ids, an enable Button, an image and a tip TextView, all under a ConstraintLayout root.
 * Callers create it through either inflate overload, which inflates the layout and forwards the
 * root to bind, or by calling bind on an existing view. bind checks each id in turn and throws on
 * the first one absent.
 */
package app.ui.binding;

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

import com.velmebex.backyard.commercialization.R;

public final class NotifyEnableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBack;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final Button enableNotify;

  @NonNull
  public final ImageView notifyEnableImg;

  @NonNull
  public final TextView notifyEnableTip;

  private NotifyEnableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogBack, @NonNull ImageView dialogClose, @NonNull Button enableNotify,
      @NonNull ImageView notifyEnableImg, @NonNull TextView notifyEnableTip) {
    // Here field names match the layout ids exactly, unlike some sibling bindings that rename
    // their fields.
    this.rootView = rootView;
    this.dialogBack = dialogBack;
    this.dialogClose = dialogClose;
    this.enableNotify = enableNotify;
    this.notifyEnableImg = notifyEnableImg;
    this.notifyEnableTip = notifyEnableTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyEnableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyEnableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout parameters but not attached by the inflater.
    // Attachment happens only through the following branch.
    View root = inflater.inflate(R.layout.notify_enable_dialog_layout, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyEnableDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    // Leaving this block by break skips the return and falls through to the exception. id at that
    // point is the id just searched for.
    missingId: {
      id = R.id.dialogBack;
      ImageView dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.enableNotify;
      Button enableNotify = ViewBindings.findChildViewById(rootView, id);
      if (enableNotify == null) {
        break missingId;
      }

      id = R.id.notifyEnableImg;
      ImageView notifyEnableImg = ViewBindings.findChildViewById(rootView, id);
      if (notifyEnableImg == null) {
        break missingId;
      }

      id = R.id.notifyEnableTip;
      TextView notifyEnableTip = ViewBindings.findChildViewById(rootView, id);
      if (notifyEnableTip == null) {
        break missingId;
      }

      // All five views exist at this point. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new NotifyEnableDialogBinding((ConstraintLayout) rootView, dialogBack, dialogClose,
          enableNotify, notifyEnableImg, notifyEnableTip);
    }
    // For example, if dialogBack and dialogClose are found but enableNotify is not, the message
    // names enableNotify's resource. notifyEnableImg and notifyEnableTip are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
