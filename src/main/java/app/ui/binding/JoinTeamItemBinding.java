/*
 * Binds the item_join_team layout, a ConstraintLayout root with one required TextView exposed as
 * teamJoin. inflate creates the tree and passes it to bind, which finds the TextView by id or
 * throws naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class JoinTeamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to item_mine_team_join; the field name drops the item_mine prefix.
   */
  @NonNull
  public final TextView teamJoin;

  private JoinTeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMineTeamJoin) {
    this.rootView = rootView;
    this.teamJoin = itemMineTeamJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.item_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTeamItemBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // With a single required child, the only id this block can report is item_mine_team_join.
    missingId: {
      id = R.id.item_mine_team_join;
      TextView itemMineTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (itemMineTeamJoin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast.
      return new JoinTeamItemBinding((ConstraintLayout) rootView, itemMineTeamJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
