/*
 * Builds a typed holder for the views of layout fragment_input_phone_captcha. inflate turns the
 * resource into a view tree and hands it to bind. bind looks up nine required child views by id
 * and passes them to the private constructor, together with the root cast to ConstraintLayout.
 * Every reference is final and set once, so a binding always reflects the tree it was built from.
 * If a view is missing, bind throws a NullPointerException that names the absent id, so no field
 * is ever left null.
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

public final class InputPhoneCaptchaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ClearImageEditText etCaptcha;

  @NonNull
  public final ClearImageEditText etPhone;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * The constructor is private, so the only route to an instance is bind, and bind calls it only
   * after every lookup succeeds.
   */
  private InputPhoneCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ClearImageEditText etCaptcha, @NonNull ClearImageEditText etPhone,
      @NonNull TitleBar tbTitle, @NonNull TextView tvEmailHint, @NonNull TextView tvSend,
      @NonNull TextView tvTips, @NonNull View vSpan1, @NonNull View vSpan2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCaptcha = etCaptcha;
    this.etPhone = etPhone;
    this.tbTitle = tbTitle;
    this.tvEmailHint = tvEmailHint;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPhoneCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams and
    // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPhoneCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // while leaving attachment to the next step. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_input_phone_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static InputPhoneCaptchaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if btn_submit and et_captcha are found but et_phone is not, id still holds
    // R.id.et_phone when the break runs, so the message names et_phone. The checks run in this
    // fixed order, so only the first missing view is ever reported.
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

      id = R.id.et_phone;
      ClearImageEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      // This is reached only when all nine lookups returned a view. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new InputPhoneCaptchaBinding((ConstraintLayout) rootView, btnSubmit, etCaptcha, etPhone,
          tbTitle, tvEmailHint, tvSend, tvTips, vSpan1, vSpan2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
