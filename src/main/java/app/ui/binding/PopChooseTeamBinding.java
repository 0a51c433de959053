/*
 * Wraps the pop_choose_team layout, whose ConstraintLayout root must contain a RecyclerView with
 * id item_mine_team_rv. The inflate overloads inflate the layout and forward the root to bind,
 * which either returns a holder or throws naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class PopChooseTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemMineTeamRv;

  private PopChooseTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemMineTeamRv) {
    this.rootView = rootView;
    this.itemMineTeamRv = itemMineTeamRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChooseTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChooseTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the addView below
    // does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_choose_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChooseTeamBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    // With a single required view, an early exit here can only mean item_mine_team_rv was not
    // found.
    missingId: {
      id = R.id.item_mine_team_rv;
      RecyclerView itemMineTeamRv = ViewBindings.findChildViewById(rootView, id);
      if (itemMineTeamRv == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new PopChooseTeamBinding((ConstraintLayout) rootView, itemMineTeamRv);
    }
    // The resource name of item_mine_team_rv is looked up only on this failure path, to build the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
