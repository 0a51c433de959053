/*
 * Binds the item_mine_team layout, a ConstraintLayout root containing a SimpleDraweeView and an
 * AppCompatTextView exposed as icon and name. inflate creates the tree and forwards it to bind,
 * which looks up both children by id and throws naming the first missing one, so a returned
 * binding always has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.commercialization.R;

public final class MineTeamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * icon and name hold the views with ids item_mine_team_icon and item_mine_team_name.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final AppCompatTextView name;

  private MineTeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemMineTeamIcon, @NonNull AppCompatTextView itemMineTeamName) {
    this.rootView = rootView;
    this.icon = itemMineTeamIcon;
    this.name = itemMineTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, supplies layout params; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mine_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTeamItemBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // If both children are missing, item_mine_team_icon is reported because it is looked up first.
    missingId: {
      id = R.id.item_mine_team_icon;
      SimpleDraweeView itemMineTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMineTeamIcon == null) {
        break missingId;
      }

      id = R.id.item_mine_team_name;
      AppCompatTextView itemMineTeamName = ViewBindings.findChildViewById(rootView, id);
      if (itemMineTeamName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new MineTeamItemBinding((ConstraintLayout) rootView, itemMineTeamIcon,
          itemMineTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
