/*
 * Gathers the thirteen child views of the fragment_login_pwd_reset layout into non-null public
 * fields under a ConstraintLayout root. The views are a submit button, two ClearImageEditText
 * inputs, a TitleBar, seven TextViews and two plain Views. Inflation and binding work as in the
 * other binding classes: both inflate overloads hand the new root to bind. bind looks the children
 * up one by one and builds the holder only if none is missing. Otherwise it throws and names the
 * first absent id.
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

public final class FragmentLoginPwdResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ClearImageEditText accountEditText;

  @NonNull
  public final ClearImageEditText captchaEditText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView changeEmailText;

  @NonNull
  public final TextView changePhoneText;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvPhoneSpecHint1;

  @NonNull
  public final TextView tvPhoneSpecHint2;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView tvSendHint;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * Parameters keep the layout-id style (btnSubmit, etAccount, tvSend and so on), while several
   * fields are renamed, such as submitButton, accountEditText and sendText. The assignments below
   * define that mapping.
   */
  private FragmentLoginPwdResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ClearImageEditText etAccount,
      @NonNull ClearImageEditText etCaptcha, @NonNull TitleBar tbTitle,
      @NonNull TextView tvChangeEmail, @NonNull TextView tvChangePhone,
      @NonNull TextView tvPhoneHint, @NonNull TextView tvPhoneSpecHint1,
      @NonNull TextView tvPhoneSpecHint2, @NonNull TextView tvSend, @NonNull TextView tvSendHint,
      @NonNull View vSpan1, @NonNull View vSpan2) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.accountEditText = etAccount;
    this.captchaEditText = etCaptcha;
    this.titleBar = tbTitle;
    this.changeEmailText = tvChangeEmail;
    this.changePhoneText = tvChangePhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvPhoneSpecHint1 = tvPhoneSpecHint1;
    this.tvPhoneSpecHint2 = tvPhoneSpecHint2;
    this.sendText = tvSend;
    this.tvSendHint = tvSendHint;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwdResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get parent-specific layout parameters
    // without being added yet. Adding is left to the explicit branch that follows.
    View root = inflater.inflate(R.layout.fragment_login_pwd_reset, parent, false);
    // attachToParent set to true with a null parent cannot be served. Only the three-argument
    // overload can reach this combination.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwdResetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    // The lookups run in a fixed order, from btn_submit down to v_span2. The first null leaves the
    // labeled block, so any later lookups are skipped.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearImageEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      ClearImageEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_email;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_spec_hint1;
      TextView tvPhoneSpecHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSpecHint1 == null) {
        break missingId;
      }

      id = R.id.tv_phone_spec_hint2;
      TextView tvPhoneSpecHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSpecHint2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_hint;
      TextView tvSendHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHint == null) {
        break missingId;
      }

      id = R.id.v_span1;
      // vSpan1 and vSpan2 are found and typed as plain View. Any view with these ids satisfies the
      // binding, whatever its class.
      View vSpan1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan1 == null) {
        break missingId;
      }

      id = R.id.v_span2;
      View vSpan2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan2 == null) {
        break missingId;
      }

      // All thirteen lookups have returned non-null here. The root must still be a
      // ConstraintLayout, or the cast throws ClassCastException before any holder exists.
      return new FragmentLoginPwdResetBinding((ConstraintLayout) rootView, btnSubmit, etAccount,
          etCaptcha, tbTitle, tvChangeEmail, tvChangePhone, tvPhoneHint, tvPhoneSpecHint1,
          tvPhoneSpecHint2, tvSend, tvSendHint, vSpan1, vSpan2);
    }
    // id holds the first missing view's id, because each step assigns id before searching.
    // getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
