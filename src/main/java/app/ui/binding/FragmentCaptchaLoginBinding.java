/*
 * Binds the R.layout.fragment_captcha_login view tree, exposing a button, a check box, a
 * ClearImageEditText, three text views and a plain View as final fields. inflate creates the tree
 * and hands the root to bind, and callers holding an inflated root call bind directly. bind checks
 * all seven children in a fixed order and fails on the first one it cannot find. Only bind reaches
 * the constructor, so every field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;

public final class FragmentCaptchaLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ClearImageEditText etAccount;

  @NonNull
  public final TextView accountHint;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvToRegister;

  /**
   * Bound to R.id.v_span1 and typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View spanView;

  private FragmentCaptchaLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull CheckBox cbAgree, @NonNull ClearImageEditText etAccount,
      @NonNull TextView tvAccountHint, @NonNull TextView tvProtocol, @NonNull TextView tvToRegister,
      @NonNull View vSpan1) {
    this.root = rootView;
    this.btnSend = btnSend;
    this.cbAgree = cbAgree;
    this.etAccount = etAccount;
    this.accountHint = tvAccountHint;
    this.tvProtocol = tvProtocol;
    this.tvToRegister = tvToRegister;
    this.spanView = vSpan1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens separately through
    // addView.
    View root = inflater.inflate(R.layout.fragment_captcha_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order from btn_send to v_span1. If several views are
    // missing, the error reports only the earliest in this order.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearImageEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_to_register;
      TextView tvToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvToRegister == null) {
        break missingId;
      }

      id = R.id.v_span1;
      View vSpan1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // raise ClassCastException here instead of the missing-view error.
      return new FragmentCaptchaLoginBinding((ConstraintLayout) rootView, btnSend, cbAgree,
          etAccount, tvAccountHint, tvProtocol, tvToRegister, vSpan1);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
