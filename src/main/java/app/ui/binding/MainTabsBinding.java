/*
 * Binds layout layout_main_tabs, whose ConstraintLayout root holds four TabButton children.
 * inflate builds the tree and passes it to bind. bind checks the four ids in a fixed order and
 * then constructs the binding. All four fields share one type, so a mix-up between tab ids would
 * still compile; only the ids used in bind decide which field refers to which view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.backyard.ui.TabButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabButton tabApprove;

  @NonNull
  public final TabButton tabAttendance;

  @NonNull
  public final TabButton tabMessage;

  @NonNull
  public final TabButton tabMine;

  /**
   * Reachable only from bind, which confirms each TabButton exists first.
   */
  private MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TabButton tabApprove,
      @NonNull TabButton tabAttendance, @NonNull TabButton tabMessage,
      @NonNull TabButton tabMine) {
    this.rootView = rootView;
    this.tabApprove = tabApprove;
    this.tabAttendance = tabAttendance;
    this.tabMessage = tabMessage;
    this.tabMine = tabMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by addView below, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.layout_main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if tab_approve and tab_attendance are found but tab_message is not, the break
    // leaves id at R.id.tab_message, and tab_mine is never checked.
    missingId: {
      id = R.id.tab_approve;
      TabButton tabApprove = ViewBindings.findChildViewById(rootView, id);
      if (tabApprove == null) {
        break missingId;
      }

      id = R.id.tab_attendance;
      TabButton tabAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tabAttendance == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TabButton tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      TabButton tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      // All four views were found. The root must be a ConstraintLayout for this cast to succeed.
      return new MainTabsBinding((ConstraintLayout) rootView, tabApprove, tabAttendance, tabMessage,
          tabMine);
    }
    // The resource name of the first missing id becomes the exception message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
