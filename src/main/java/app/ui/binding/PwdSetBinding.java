/*
 * Wraps the fragment_pwd_set layout, giving typed access to its root and nine child views. Both
 * inflate overloads end in bind, the only place children are located. bind returns an instance
 * whose fields are all non-null or throws NullPointerException naming the first missing id.
 * getRoot returns the view bind was given, cast to ConstraintLayout.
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

public final class PwdSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSubmit;

  /**
   * etConformPwd and etPwd must both be ClearImageEditText in the layout; a plain EditText under
   * either id makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ClearImageEditText etConformPwd;

  @NonNull
  public final ClearImageEditText etPwd;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvConformPwd;

  @NonNull
  public final TextView tvPwdHint;

  @NonNull
  public final TextView tvPwdVerHint;

  @NonNull
  public final View vSpan1;

  @NonNull
  public final View vSpan2;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private PwdSetBinding(@NonNull ConstraintLayout root, @NonNull Button btnSubmit,
      @NonNull ClearImageEditText etConformPwd, @NonNull ClearImageEditText etPwd,
      @NonNull TitleBar tbTitle, @NonNull TextView tvConformPwd, @NonNull TextView tvPwdHint,
      @NonNull TextView tvPwdVerHint, @NonNull View vSpan1, @NonNull View vSpan2) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.etConformPwd = etConformPwd;
    this.etPwd = etPwd;
    this.tbTitle = tbTitle;
    this.tvConformPwd = tvConformPwd;
    this.tvPwdHint = tvPwdHint;
    this.tvPwdVerHint = tvPwdVerHint;
    this.vSpan1 = vSpan1;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate must not attach here: with attachToRoot true it returns parent, and bind would cast
    // that to ConstraintLayout and search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_pwd_set, parent, false);
    // Adding separately attaches the view while keeping the returned root; parent must be non-null
    // when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdSetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break exits with id naming the view that was
    // absent.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // et_conform_pwd is checked before et_pwd, so when both edit fields are missing the message
      // names et_conform_pwd only.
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

      id = R.id.tv_pwd_ver_hint;
      TextView tvPwdVerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdVerHint == null) {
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

      // All nine children exist at this point; only the root cast can still fail, with
      // ClassCastException.
      return new PwdSetBinding((ConstraintLayout) rootView, btnSubmit, etConformPwd, etPwd,
          tbTitle, tvConformPwd, tvPwdHint, tvPwdVerHint, vSpan1, vSpan2);
    }
    // Resolves the stored id to its package:type/entry name, so a missing tv_pwd_ver_hint yields a
    // message ending in id/tv_pwd_ver_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
