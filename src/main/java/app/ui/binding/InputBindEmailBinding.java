/*
 * Binds the fragment_input_bind_email layout: a submit button, two ClearImageEditText inputs for a
 * captcha and an email, a title bar, three text views and two Views named vSpan1 and vSpan2.
 * inflate creates the tree and hands it to bind. bind finds the nine children by id in turn and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id not found. Several public fields are named differently from their layout ids, so a layout
 * edit must be matched against the ids, not the field names.
 */
package app.ui.binding;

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

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;
import com.velmebex.widget.titlebar.TitleBar;

public final class InputBindEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields submitButton, captchaInput, emailInput, titleBar, changePhone and send map to
   * btn_submit, et_captcha, et_email, tb_title, tv_change_phone and tv_send.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ClearImageEditText captchaInput;

  @NonNull
  public final ClearImageEditText emailInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView send;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * Constructor parameters follow the id names while fields use the shorter names; the assignments
   * below are the only place this mapping is made.
   */
  private InputBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ClearImageEditText etCaptcha, @NonNull ClearImageEditText etEmail,
      @NonNull TitleBar tbTitle, @NonNull TextView tvChangePhone, @NonNull TextView tvEmailHint,
      @NonNull TextView tvSend, @NonNull View vSpan1, @NonNull View vSpan2) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.captchaInput = etCaptcha;
    this.emailInput = etEmail;
    this.titleBar = tbTitle;
    this.changePhone = tvChangePhone;
    this.tvEmailHint = tvEmailHint;
    this.send = tvSend;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, shapes the root's layout params; attaching waits for the check that
    // follows.
    View root = inflater.inflate(R.layout.fragment_input_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBindEmailBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // btn_submit is checked first and v_span2 last; if et_email and tv_send are both absent, the
    // exception reports et_email.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      ClearImageEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearImageEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_span1;
      View vSpan1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan1 == null) {
        break missingId;
      }

      id = R.id.v_span2;
      View vSpan2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must still be a ConstraintLayout
      // for the cast.
      return new InputBindEmailBinding((ConstraintLayout) rootView, btnSubmit, etCaptcha, etEmail,
          tbTitle, tvChangePhone, tvEmailHint, tvSend, vSpan1, vSpan2);
    }
    // id still holds the id whose lookup returned null, because each break happens right after
    // that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
