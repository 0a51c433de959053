/*
 * Holds typed references to the views of the fragment_email_captcha layout: a title bar, six
 * AppCompatEditText code fields tvCode1 to tvCode6, and several text views. Callers get an
 * instance in one of two ways: through an inflate method, which builds the view tree and hands it
 * to bind, or through bind directly on a tree that is already inflated. bind looks up each
 * required child by id in a fixed order. It either returns a binding with every field set or
 * throws naming the first id it could not find. All fields are final and set once in the private
 * constructor.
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

public final class EmailCaptchaBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view passed to bind; it is exposed through getRoot rather
   * than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id tb_title; the field name differs from the id, so search for tb_title
   * when changing the layout.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatEditText tvCode1;

  @NonNull
  public final AppCompatEditText tvCode2;

  @NonNull
  public final AppCompatEditText tvCode3;

  @NonNull
  public final AppCompatEditText tvCode4;

  @NonNull
  public final AppCompatEditText tvCode5;

  @NonNull
  public final AppCompatEditText tvCode6;

  @NonNull
  public final TextView tvInputHint;

  /**
   * Bound to tv_not_receive, not to an id that matches this field name.
   */
  @NonNull
  public final TextView notReceive;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendMail;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVerifyHint;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * tbTitle and tvNotReceive are stored under the field names titleBar and notReceive.
   */
  private EmailCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar tbTitle,
      @NonNull AppCompatEditText tvCode1, @NonNull AppCompatEditText tvCode2,
      @NonNull AppCompatEditText tvCode3, @NonNull AppCompatEditText tvCode4,
      @NonNull AppCompatEditText tvCode5, @NonNull AppCompatEditText tvCode6,
      @NonNull TextView tvInputHint, @NonNull TextView tvNotReceive, @NonNull TextView tvSend,
      @NonNull TextView tvSendMail, @NonNull TextView tvSkip, @NonNull TextView tvVerifyHint) {
    this.rootView = rootView;
    this.titleBar = tbTitle;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvInputHint = tvInputHint;
    this.notReceive = tvNotReceive;
    this.tvSend = tvSend;
    this.tvSendMail = tvSendMail;
    this.tvSkip = tvSkip;
    this.tvVerifyHint = tvVerifyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params suited to
    // that parent, while the check below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_email_captcha, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, puts the view in the same place as inflating with
      // attachToRoot true, but root still refers to the inflated layout root rather than to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailCaptchaBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so the reported id is the first absent one; for example, if
    // tv_code_3 and tv_skip are both missing, the exception names only tv_code_3.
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

      id = R.id.tv_send_mail;
      TextView tvSendMail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMail == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_verify_hint;
      TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, even after all children were found.
      return new EmailCaptchaBinding((ConstraintLayout) rootView, tbTitle, tvCode1, tvCode2, tvCode3,
          tvCode4, tvCode5, tvCode6, tvInputHint, tvNotReceive, tvSend, tvSendMail, tvSkip,
          tvVerifyHint);
    }
    // Reached only through a break, with id holding the id of the missing view; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
