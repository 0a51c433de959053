/*
 * Binds the R.layout.fragment_team view tree, exposing an alert text, an icon image, join and
 * start texts and a TitleBar. inflate creates the tree and passes its root to bind, which resolves
 * all five children by ID and throws a NullPointerException naming the first one it cannot find.
 * The constructor is private and reached only from bind, so every field is non-null.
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

public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to R.id.fragment_team_alert; iconImage maps to fragment_team_iv, and the other fields
   * map to the matching fragment_team_ IDs.
   */
  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameter order must match the arguments in bind, since three TextView parameters could be
   * swapped without a compile error.
   */
  private FragmentTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentTeamAlert, @NonNull ImageView fragmentTeamIv,
      @NonNull TextView fragmentTeamJoin, @NonNull TextView fragmentTeamStart,
      @NonNull TitleBar fragmentTeamTb) {
    this.root = rootView;
    this.alertText = fragmentTeamAlert;
    this.iconImage = fragmentTeamIv;
    this.joinText = fragmentTeamJoin;
    this.startText = fragmentTeamStart;
    this.titleBar = fragmentTeamTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params; attaching happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. For example, if fragment_team_join is missing, id
    // ends as R.id.fragment_team_join and fragment_team_start and fragment_team_tb go unchecked.
    missingId: {
      id = R.id.fragment_team_alert;
      TextView fragmentTeamAlert = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamAlert == null) {
        break missingId;
      }

      id = R.id.fragment_team_iv;
      ImageView fragmentTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamIv == null) {
        break missingId;
      }

      id = R.id.fragment_team_join;
      TextView fragmentTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamJoin == null) {
        break missingId;
      }

      id = R.id.fragment_team_start;
      TextView fragmentTeamStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamStart == null) {
        break missingId;
      }

      id = R.id.fragment_team_tb;
      TitleBar fragmentTeamTb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamTb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new FragmentTeamBinding((ConstraintLayout) rootView, fragmentTeamAlert, fragmentTeamIv,
          fragmentTeamJoin, fragmentTeamStart, fragmentTeamTb);
    }
    // Reached only after a failed lookup, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
