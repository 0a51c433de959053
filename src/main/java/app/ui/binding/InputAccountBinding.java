/*
 * Binds the fragment_input_account layout, giving typed access to a next button, a
 * ClearImageEditText for the account, a title bar, three hint text views and a View named vSpan1.
 * Views come either from inflate, which creates the tree and forwards it to bind, or from bind on
 * an existing tree. bind resolves each child by id in a fixed sequence and builds the binding once
 * every one is present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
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

public final class InputAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ClearImageEditText etAccount;

  /**
   * Holds the view with id tb_title, not an id named after this field.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountHint;

  @NonNull
  public final TextView tvAccountHintBlack;

  @NonNull
  public final TextView tvAccountHintS;

  /**
   * A plain View with id v_span1; only its presence is required, and its type is not narrowed.
   */
  @NonNull
  public final View vSpan1;

  /**
   * Only bind calls this, after checking that each argument is non-null; tbTitle is stored as
   * titleBar.
   */
  private InputAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ClearImageEditText etAccount, @NonNull TitleBar tbTitle,
      @NonNull TextView tvAccountHint, @NonNull TextView tvAccountHintBlack,
      @NonNull TextView tvAccountHintS, @NonNull View vSpan1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccount = etAccount;
    this.titleBar = tbTitle;
    this.tvAccountHint = tvAccountHint;
    this.tvAccountHintBlack = tvAccountHintBlack;
    this.tvAccountHintS = tvAccountHintS;
    this.vSpan1 = vSpan1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_input_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAccountBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // The order of lookups decides the reported id: with et_account and v_span1 both missing, the
    // message names et_account.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearImageEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_account_hint_black;
      TextView tvAccountHintBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHintBlack == null) {
        break missingId;
      }

      id = R.id.tv_account_hint_s;
      TextView tvAccountHintS = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHintS == null) {
        break missingId;
      }

      id = R.id.v_span1;
      View vSpan1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan1 == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws.
      return new InputAccountBinding((ConstraintLayout) rootView, btnNext, etAccount, tbTitle,
          tvAccountHint, tvAccountHintBlack, tvAccountHintS, vSpan1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
