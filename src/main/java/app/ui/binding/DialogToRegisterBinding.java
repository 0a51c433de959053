/*
 * Binds the views of the register prompt dialog layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the view tree and passes its root to bind. bind resolves the cancel
 * button, message text, register button and title text in that order, and throws an exception
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class DialogToRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView titleText;

  private DialogToRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView messageText, @NonNull Button registerButton, @NonNull TextView titleText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.tvMessage = messageText;
    this.registerButton = registerButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_to_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Unlike the other three ids, this one is read from the attendance R class rather than the
      // imported one, so the search uses whatever value that class assigns to tv_message.
      id = com.velmebex.backyard.attendance.R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups return views. The root is then cast to RelativeLayout,
      // so a root of another type throws ClassCastException here.
      return new DialogToRegisterBinding((RelativeLayout) rootView, cancelButton, messageText,
          registerButton, titleText);
    }
    // The id still holds the lookup that failed, so its resource name identifies the missing view;
    // for example, a layout without tv_register yields that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
