/*
 * Exposes the twelve required children of the password-login screen layout as typed fields,
 * covering its button, checkbox, input fields, image, texts and dividers. inflate turns the layout
 * into a view tree and hands the root to bind, which looks up each child by id in a fixed order.
 * bind either returns a binding that holds all of them with the ConstraintLayout root, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;

public final class PwdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ClearImageEditText etAccount;

  @NonNull
  public final ClearImageEditText etPwd;

  @NonNull
  public final AppCompatImageView ivPwdEye;

  @NonNull
  public final TextView accountHintText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final TextView tvToRegister;

  /**
   * Bound from v_span1 and v_span2 as plain View, so bind accepts any view class for these two
   * ids.
   */
  @NonNull
  public final View spanDivider1;

  @NonNull
  public final View spanDivider2;

  /**
   * Several parameter names differ from the field names. The assignments below pair, for example,
   * loginButton with btnLogin and registerText with tvToRegister.
   */
  private PwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull CheckBox agreeCheckBox, @NonNull ClearImageEditText accountInput,
      @NonNull ClearImageEditText passwordInput, @NonNull AppCompatImageView passwordEyeIcon,
      @NonNull TextView accountHintText, @NonNull TextView forgotPasswordText,
      @NonNull TextView protocolText, @NonNull TextView passwordHintText,
      @NonNull TextView registerText, @NonNull View spanDivider1, @NonNull View spanDivider2) {
    this.root = rootView;
    this.btnLogin = loginButton;
    this.cbAgree = agreeCheckBox;
    this.etAccount = accountInput;
    this.etPwd = passwordInput;
    this.ivPwdEye = passwordEyeIcon;
    this.accountHintText = accountHintText;
    this.forgotPasswordText = forgotPasswordText;
    this.tvProtocol = protocolText;
    this.passwordHintText = passwordHintText;
    this.tvToRegister = registerText;
    this.spanDivider1 = spanDivider1;
    this.spanDivider2 = spanDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in order from btn_login through v_span2. A layout lacking both et_pwd and
    // tv_protocol therefore fails naming et_pwd, the earlier of the two.
    missingId: {
      id = R.id.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The assignment casts the generic lookup result to ClearImageEditText, so a view of another
      // class with this id throws ClassCastException instead of reaching the null check.
      ClearImageEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearImageEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_pwd_eye;
      AppCompatImageView passwordEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyeIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      TextView accountHintText = ViewBindings.findChildViewById(rootView, id);
      if (accountHintText == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView passwordHintText = ViewBindings.findChildViewById(rootView, id);
      if (passwordHintText == null) {
        break missingId;
      }

      id = R.id.tv_to_register;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.v_span1;
      View spanDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (spanDivider1 == null) {
        break missingId;
      }

      id = R.id.v_span2;
      View spanDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (spanDivider2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, and only then is rootView cast to
      // ConstraintLayout.
      return new PwdLoginBinding((ConstraintLayout) rootView, loginButton, agreeCheckBox,
          accountInput, passwordInput, passwordEyeIcon, accountHintText, forgotPasswordText,
          protocolText, passwordHintText, registerText, spanDivider1, spanDivider2);
    }
    // Builds the message from the resource name of the id set by the last lookup that ran, which
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
