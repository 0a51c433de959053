/*
 * Binds the R.layout.fragment_captcha_login_input view tree: a TitleBar, six AppCompatEditText
 * code inputs and five text views. Both inflate overloads end in bind, which resolves all twelve
 * children by ID in a fixed order before it calls the private constructor. A missing child aborts
 * binding with a NullPointerException that names the absent view's resource. Every public field is
 * final and non-null on a constructed instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentCaptchaLoginInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The six code inputs are bound to R.id.tv_code_1 through R.id.tv_code_6 in order. Their field
   * names do not match their IDs, so search by ID when relating them to the XML.
   */
  @NonNull
  public final AppCompatEditText codeInput1;

  @NonNull
  public final AppCompatEditText codeInput2;

  @NonNull
  public final AppCompatEditText codeInput3;

  @NonNull
  public final AppCompatEditText codeInput4;

  @NonNull
  public final AppCompatEditText codeInput5;

  @NonNull
  public final AppCompatEditText codeInput6;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView notReceiveText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendPhoneText;

  @NonNull
  public final TextView verifyHint;

  /**
   * All six code inputs share one type, so swapping two arguments here or in bind would still
   * compile but would bind the wrong inputs. Keep the parameter order matched to the argument list
   * in bind.
   */
  private FragmentCaptchaLoginInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar tbTitle, @NonNull AppCompatEditText tvCode1,
      @NonNull AppCompatEditText tvCode2, @NonNull AppCompatEditText tvCode3,
      @NonNull AppCompatEditText tvCode4, @NonNull AppCompatEditText tvCode5,
      @NonNull AppCompatEditText tvCode6, @NonNull TextView tvInputHint,
      @NonNull TextView tvNotReceive, @NonNull TextView tvSend, @NonNull TextView tvSendPhone,
      @NonNull TextView tvVerifyHint) {
    this.root = rootView;
    this.titleBar = tbTitle;
    this.codeInput1 = tvCode1;
    this.codeInput2 = tvCode2;
    this.codeInput3 = tvCode3;
    this.codeInput4 = tvCode4;
    this.codeInput5 = tvCode5;
    this.codeInput6 = tvCode6;
    this.inputHint = tvInputHint;
    this.notReceiveText = tvNotReceive;
    this.sendText = tvSend;
    this.sendPhoneText = tvSendPhone;
    this.verifyHint = tvVerifyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaptchaLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView below does the attaching, so
    // the inflater never attaches it.
    View root = inflater.inflate(R.layout.fragment_captcha_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaLoginInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so a break reports the exact failure. For example, if
    // tv_code_1 to tv_code_3 resolve but tv_code_4 does not, id ends as R.id.tv_code_4, tv_code_5
    // onward are never searched, and the message names tv_code_4.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_1;
      AppCompatEditText tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code_2;
      AppCompatEditText tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code_3;
      AppCompatEditText tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code_4;
      AppCompatEditText tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_code_5;
      AppCompatEditText tvCode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tv_code_6;
      AppCompatEditText tvCode6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.tv_not_receive;
      TextView tvNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceive == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_verify_hint;
      TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a layout whose root is another type fails here
      // with ClassCastException.
      return new FragmentCaptchaLoginInputBinding((ConstraintLayout) rootView, tbTitle, tvCode1,
          tvCode2, tvCode3, tvCode4, tvCode5, tvCode6, tvInputHint, tvNotReceive, tvSend,
          tvSendPhone, tvVerifyHint);
    }
    // getResourceName expands the numeric ID into its full resource name, so the exception message
    // points at the view missing from the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
