/*
 * Binds the R.layout.fragment_team_auditing view tree: ten required children under a
 * ConstraintLayout root, namely four text views for hints and a back control, three images, a
 * TitleBar and a plain View. Both inflate overloads end in bind, which looks up each child by its
 * fragment_tau_ ID in a fixed order and calls the private constructor only when all ten are found.
 * A missing child makes bind throw a NullPointerException with that child's resource name. Every
 * public field is final and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentTeamAuditingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView backText;

  /**
   * Bound to R.id.fragment_tau_line and typed as plain View.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView submittedImage;

  /**
   * submittedHintFirst and submittedHintSecond map to fragment_tau_submitted_hint1 and hint2, and
   * the wait hints follow the same pattern.
   */
  @NonNull
  public final TextView submittedHintFirst;

  @NonNull
  public final TextView submittedHintSecond;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView waitImage;

  @NonNull
  public final TextView waitHintFirst;

  @NonNull
  public final TextView waitHintSecond;

  /**
   * Four TextView parameters and three ImageView parameters sit side by side here, so a reordering
   * would still compile while binding the wrong views. Keep this order identical to the argument
   * list in bind.
   */
  private FragmentTeamAuditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentTauBack, @NonNull View fragmentTauLine,
      @NonNull ImageView fragmentTauSubmitted, @NonNull TextView fragmentTauSubmittedHint1,
      @NonNull TextView fragmentTauSubmittedHint2, @NonNull TitleBar fragmentTauTb,
      @NonNull ImageView fragmentTauTop, @NonNull ImageView fragmentTauWait,
      @NonNull TextView fragmentTauWaitHint1, @NonNull TextView fragmentTauWaitHint2) {
    this.root = rootView;
    this.backText = fragmentTauBack;
    this.lineView = fragmentTauLine;
    this.submittedImage = fragmentTauSubmitted;
    this.submittedHintFirst = fragmentTauSubmittedHint1;
    this.submittedHintSecond = fragmentTauSubmittedHint2;
    this.titleBar = fragmentTauTb;
    this.topImage = fragmentTauTop;
    this.waitImage = fragmentTauWait;
    this.waitHintFirst = fragmentTauWaitHint1;
    this.waitHintSecond = fragmentTauWaitHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeamAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root can be attached only once, through addView, and only
    // when the caller asks.
    View root = inflater.inflate(R.layout.fragment_team_auditing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamAuditingBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from fragment_tau_back to fragment_tau_wait_hint2, each assigning id first.
    // For example, if the first five succeed but fragment_tau_tb is absent, id ends as
    // R.id.fragment_tau_tb and the four remaining views are never searched.
    missingId: {
      id = R.id.fragment_tau_back;
      TextView fragmentTauBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauBack == null) {
        break missingId;
      }

      id = R.id.fragment_tau_line;
      View fragmentTauLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauLine == null) {
        break missingId;
      }

      id = R.id.fragment_tau_submitted;
      ImageView fragmentTauSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauSubmitted == null) {
        break missingId;
      }

      id = R.id.fragment_tau_submitted_hint1;
      TextView fragmentTauSubmittedHint1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauSubmittedHint1 == null) {
        break missingId;
      }

      id = R.id.fragment_tau_submitted_hint2;
      TextView fragmentTauSubmittedHint2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauSubmittedHint2 == null) {
        break missingId;
      }

      id = R.id.fragment_tau_tb;
      TitleBar fragmentTauTb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauTb == null) {
        break missingId;
      }

      id = R.id.fragment_tau_top;
      ImageView fragmentTauTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauTop == null) {
        break missingId;
      }

      id = R.id.fragment_tau_wait;
      ImageView fragmentTauWait = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauWait == null) {
        break missingId;
      }

      id = R.id.fragment_tau_wait_hint1;
      TextView fragmentTauWaitHint1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauWaitHint1 == null) {
        break missingId;
      }

      id = R.id.fragment_tau_wait_hint2;
      TextView fragmentTauWaitHint2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTauWaitHint2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentTeamAuditingBinding((ConstraintLayout) rootView, fragmentTauBack,
          fragmentTauLine, fragmentTauSubmitted, fragmentTauSubmittedHint1, fragmentTauSubmittedHint2,
          fragmentTauTb, fragmentTauTop, fragmentTauWait, fragmentTauWaitHint1, fragmentTauWaitHint2);
    }
    // The message carries the full resource name rather than the number, so the missing ID can be
    // found in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
