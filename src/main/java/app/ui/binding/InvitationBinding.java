/*
 * Gives typed access to the views of layout fragment_invitation: two buttons, a card, an image
 * view, a title bar and six text views. The two inflate overloads create the view tree and always
 * finish in bind. bind resolves each view by id beneath the supplied root and only then constructs
 * the binding. All fields are final, so one binding stays tied to one view tree. A tree that lacks
 * any of the eleven ids is rejected with a NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvitationBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final SimpleDraweeView ivInvite;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvInfoHint;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvInviteUser;

  @NonNull
  public final TextView tvInviteUserHint;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvRejectInfo;

  /**
   * Private, so instances come only from bind, which passes nothing it has not already checked for
   * null.
   */
  private InvitationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnReject, @NonNull CardView cvCard, @NonNull SimpleDraweeView ivInvite,
      @NonNull TitleBar tbTitle, @NonNull TextView tvInfoHint, @NonNull TextView tvInviteTime,
      @NonNull TextView tvInviteUser, @NonNull TextView tvInviteUserHint, @NonNull TextView tvOrg,
      @NonNull TextView tvRejectInfo) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.cvCard = cvCard;
    this.ivInvite = ivInvite;
    this.tbTitle = tbTitle;
    this.tvInfoHint = tvInfoHint;
    this.tvInviteTime = tvInviteTime;
    this.tvInviteUser = tvInviteUser;
    this.tvInviteUserHint = tvInviteUserHint;
    this.tvOrg = tvOrg;
    this.tvRejectInfo = tvRejectInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no LayoutParams from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only shapes
    // the LayoutParams, and the explicit addView below does the attaching. That addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, attached or not, end in the same id checks.
    return bind(root);
  }

  @NonNull
  public static InvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with btn_accept, btn_reject and cv_card present but iv_invite absent, the fourth
    // check breaks with id equal to R.id.iv_invite. The later ids, tb_title to tv_reject_info, are
    // never looked up.
    missingId: {
      // The order of these checks decides which id is reported when several are missing.
      // Reordering them changes the message but not whether bind succeeds.
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      SimpleDraweeView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_hint;
      TextView tvInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_user;
      TextView tvInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUser == null) {
        break missingId;
      }

      id = R.id.tv_invite_user_hint;
      TextView tvInviteUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserHint == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_reject_info;
      TextView tvRejectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectInfo == null) {
        break missingId;
      }

      // All eleven lookups returned a view. The root must itself be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new InvitationBinding((ConstraintLayout) rootView, btnAccept, btnReject, cvCard,
          ivInvite, tbTitle, tvInfoHint, tvInviteTime, tvInviteUser, tvInviteUserHint, tvOrg,
          tvRejectInfo);
    }
    // The id left by the break is turned into its resource name for the exception text. An id
    // these resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
