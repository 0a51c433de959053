/*
 * Binds layout item_team_apply_history, a ConstraintLayout root with two text views. inflate
 * creates the tree and always passes it to bind. bind confirms both ids exist before calling the
 * private constructor. A missing view ends in a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmebex.backyard.commercialization.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamApplyHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTahName;

  @NonNull
  public final TextView itemTahStatus;

  /**
   * Only bind calls this, after both lookups return a view.
   */
  private TeamApplyHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTahName, @NonNull TextView itemTahStatus) {
    this.rootView = rootView;
    this.itemTahName = itemTahName;
    this.itemTahStatus = itemTahStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamApplyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamApplyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_team_apply_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamApplyHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if item_tah_name is present but item_tah_status is absent, the second check breaks
    // with id equal to R.id.item_tah_status.
    missingId: {
      id = R.id.item_tah_name;
      TextView itemTahName = ViewBindings.findChildViewById(rootView, id);
      if (itemTahName == null) {
        break missingId;
      }

      id = R.id.item_tah_status;
      TextView itemTahStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTahStatus == null) {
        break missingId;
      }

      // Reached only with both views found. A non-ConstraintLayout root throws ClassCastException
      // here.
      return new TeamApplyHistoryItemBinding((ConstraintLayout) rootView, itemTahName,
          itemTahStatus);
    }
    // The missing id's resource name is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
