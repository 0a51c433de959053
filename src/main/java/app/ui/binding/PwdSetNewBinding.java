/*
 * Wraps the fragment_pwd_set_new layout and exposes its root and twelve child views, including two
 * AppCompatImageView fields, as typed non-null fields. Either inflate overload inflates the layout
 * without attaching and passes its root to bind, which locates all twelve children by id in a
 * fixed order. Only when every lookup succeeds does bind call the private constructor; otherwise
 * it throws NullPointerException with the resource name of the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;
import com.velmebex.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PwdSetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ClearImageEditText etConformPwd;

  @NonNull
  public final ClearImageEditText etPwd;

  /**
   * The view under iv_pwd_confirm_eye must be an AppCompatImageView or a subclass; anything else
   * throws ClassCastException during bind instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView ivPwdConfirmEye;

  @NonNull
  public final AppCompatImageView ivPwdEye;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvConformPwd;

  @NonNull
  public final TextView tvPwdHint;

  @NonNull
  public final TextView tvPwdHintBig;

  @NonNull
  public final TextView tvPwdHintS;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * Private, so instances exist only after bind has checked all twelve children.
   */
  private PwdSetNewBinding(@NonNull ConstraintLayout root, @NonNull Button btnSubmit,
      @NonNull ClearImageEditText etConformPwd, @NonNull ClearImageEditText etPwd,
      @NonNull AppCompatImageView ivPwdConfirmEye, @NonNull AppCompatImageView ivPwdEye,
      @NonNull TitleBar tbTitle, @NonNull TextView tvConformPwd, @NonNull TextView tvPwdHint,
      @NonNull TextView tvPwdHintBig, @NonNull TextView tvPwdHintS, @NonNull View vSpan1,
      @NonNull View vSpan2) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.etConformPwd = etConformPwd;
    this.etPwd = etPwd;
    this.ivPwdConfirmEye = ivPwdConfirmEye;
    this.ivPwdEye = ivPwdEye;
    this.tbTitle = tbTitle;
    this.tvConformPwd = tvConformPwd;
    this.tvPwdHint = tvPwdHint;
    this.tvPwdHintBig = tvPwdHintBig;
    this.tvPwdHintS = tvPwdHintS;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout.
    return root;
  }

  @NonNull
  public static PwdSetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdSetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's ConstraintLayout, not parent;
    // bind relies on that for its search and its cast.
    View root = inflater.inflate(R.layout.fragment_pwd_set_new, parent, false);
    // Callers setting this flag must pass a non-null parent, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdSetNewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup; a break skips the return and leaves id pointing at the
    // child that was not found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_conform_pwd;
      ClearImageEditText etConformPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConformPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearImageEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // The eye icons are checked after both edit fields, so a layout lacking et_pwd and
      // iv_pwd_eye reports et_pwd.
      id = R.id.iv_pwd_confirm_eye;
      AppCompatImageView ivPwdConfirmEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdConfirmEye == null) {
        break missingId;
      }

      id = R.id.iv_pwd_eye;
      AppCompatImageView ivPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_conform_pwd;
      TextView tvConformPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvConformPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView tvPwdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint_big;
      TextView tvPwdHintBig = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHintBig == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint_s;
      TextView tvPwdHintS = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHintS == null) {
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

      // Fails with ClassCastException if the top element of the layout is not a ConstraintLayout.
      return new PwdSetNewBinding((ConstraintLayout) rootView, btnSubmit, etConformPwd, etPwd,
          ivPwdConfirmEye, ivPwdEye, tbTitle, tvConformPwd, tvPwdHint, tvPwdHintBig, tvPwdHintS,
          vSpan1, vSpan2);
    }
    // getResourceName gives the package:type/entry form; if only v_span2 is missing, every earlier
    // lookup passes and the message ends in id/v_span2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
