/*
 * Binds the R.layout.fragment_team_apply_history view tree, which holds a RecyclerView and a
 * TitleBar under a ConstraintLayout root. inflate creates the tree and passes it to bind, and
 * callers holding an inflated root use bind directly. bind resolves both children by ID before it
 * builds the instance, so neither field is ever null.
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
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentTeamApplyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to R.id.fragment_tah_rv, and titleBar below to R.id.fragment_tah_tb.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TitleBar titleBar;

  private FragmentTeamApplyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentTahRv, @NonNull TitleBar fragmentTahTb) {
    this.root = rootView;
    this.historyList = fragmentTahRv;
    this.titleBar = fragmentTahTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeamApplyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamApplyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_team_apply_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamApplyHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both views are missing the message names
      // fragment_tah_rv.
      id = R.id.fragment_tah_rv;
      RecyclerView fragmentTahRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTahRv == null) {
        break missingId;
      }

      id = R.id.fragment_tah_tb;
      TitleBar fragmentTahTb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTahTb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown here.
      return new FragmentTeamApplyHistoryBinding((ConstraintLayout) rootView, fragmentTahRv,
          fragmentTahTb);
    }
    // Only a break reaches this line, and id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
