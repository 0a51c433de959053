/*
 * Wraps the fragment_account_manager_input layout and exposes its root and twelve child views as
 * typed, non-null fields. Both inflate overloads inflate the layout and hand its root to bind, the
 * one place where children are located by resource id. bind either builds a complete instance
 * through the private constructor or throws, naming the first id it could not find, so no partly
 * filled binding is ever returned. getRoot gives back the same ConstraintLayout that bind
 * received.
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

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;
import com.velmebex.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only; it registers no listeners and keeps no other state, so callers
 * attach behaviour through the public fields.
 */
public final class AccountManagerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ClearImageEditText etPhone;

  @NonNull
  public final ClearImageEditText etSmsCode;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvAuthCodeHint;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvPhoneSpecHint1;

  @NonNull
  public final TextView tvPhoneSpecHint2;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null before calling here.
   */
  private AccountManagerInputBinding(@NonNull ConstraintLayout root, @NonNull Button btnSubmit,
      @NonNull ClearImageEditText etPhone, @NonNull ClearImageEditText etSmsCode,
      @NonNull TitleBar tbTitle, @NonNull TextView tvAuthCode, @NonNull TextView tvAuthCodeHint,
      @NonNull TextView tvChangePhone, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvPhoneSpecHint1, @NonNull TextView tvPhoneSpecHint2, @NonNull View vSpan1,
      @NonNull View vSpan2) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.tbTitle = tbTitle;
    this.tvAuthCode = tvAuthCode;
    this.tvAuthCodeHint = tvAuthCodeHint;
    this.tvChangePhone = tvChangePhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvPhoneSpecHint1 = tvPhoneSpecHint1;
    this.tvPhoneSpecHint2 = tvPhoneSpecHint2;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountManagerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; bind needs that view, since it searches beneath it and casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_account_manager_input, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagerInputBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so after a break leaves this labeled block it still holds the
    // id that was just not found.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A view with the right id but another class throws ClassCastException on this
      // assignment instead of reaching the null check.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearImageEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      ClearImageEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_hint;
      TextView tvAuthCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCodeHint == null) {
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

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new AccountManagerInputBinding((ConstraintLayout) rootView, btnSubmit, etPhone,
          etSmsCode, tbTitle, tvAuthCode, tvAuthCodeHint, tvChangePhone, tvPhoneHint,
          tvPhoneSpecHint1, tvPhoneSpecHint2, vSpan1, vSpan2);
    }
    // getResourceName returns the package:type/entry form, so with btn_submit and et_phone present
    // but et_sms_code absent, id holds R.id.et_sms_code and the message ends in id/et_sms_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
