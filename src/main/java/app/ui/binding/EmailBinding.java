/*
 * Gives typed access to the eight views of the fragment_email layout under a ConstraintLayout
 * root: a Button, a ClearImageEditText, a TitleBar, a plain View and four TextViews. inflate
 * builds the layout unattached, optionally adds it to a parent and passes the root to bind. bind
 * resolves each id in turn and either returns the binding or throws a NullPointerException naming
 * the first id not found.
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

public final class EmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ClearImageEditText etEmail;

  /**
   * Holds the view with id fragment_tic_span9, typed only as View, so only the View API is
   * available through it.
   */
  @NonNull
  public final View span9;

  @NonNull
  public final TitleBar titleBar;

  /**
   * skip, tips, tipsMail and tipsS hold the views with ids tv_skip, tv_tips, tv_tips_mail and
   * tv_tips_s respectively.
   */
  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsMail;

  @NonNull
  public final TextView tipsS;

  /**
   * Arguments are matched by position and four of them are TextViews, so swapping two of those
   * still compiles; this order must match the call at the end of bind.
   */
  private EmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ClearImageEditText etEmail, @NonNull View fragmentTicSpan9, @NonNull TitleBar tbTitle,
      @NonNull TextView tvSkip, @NonNull TextView tvTips, @NonNull TextView tvTipsMail,
      @NonNull TextView tvTipsS) {
    this.root = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.span9 = fragmentTicSpan9;
    this.titleBar = tbTitle;
    this.skip = tvSkip;
    this.tips = tvTips;
    this.tipsMail = tvTipsMail;
    this.tipsS = tvTipsS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearImageEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a view with an equal id in another
      // layout is never picked up here.
      id = R.id.fragment_tic_span9;
      View fragmentTicSpan9 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicSpan9 == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_mail;
      TextView tvTipsMail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMail == null) {
        break missingId;
      }

      id = R.id.tv_tips_s;
      TextView tvTipsS = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsS == null) {
        break missingId;
      }

      return new EmailBinding((ConstraintLayout) rootView, btnSend, etEmail, fragmentTicSpan9,
          tbTitle, tvSkip, tvTips, tvTipsMail, tvTipsS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
