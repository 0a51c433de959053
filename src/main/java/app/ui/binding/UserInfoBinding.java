/*
 * Gives typed access to the fragment_user_info layout: two TabViews and a TitleBar under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind resolves the
 * three ids in order and returns the binding or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.tabview.TabView;
import com.velmebex.widget.titlebar.TitleBar;

public final class UserInfoBinding implements ViewBinding {
  /**
   * Named rootView here rather than root, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised field UserInfo holds the view with id _user_info; basicInfo uses id basicInfo
   * unchanged and titleBar uses tb_title.
   */
  @NonNull
  public final TabView UserInfo;

  @NonNull
  public final TabView basicInfo;

  @NonNull
  public final TitleBar titleBar;

  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TabView UserInfo,
      @NonNull TabView basicInfo, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.UserInfo = UserInfo;
    this.basicInfo = basicInfo;
    this.titleBar = tbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView below; passing true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id._user_info;
      TabView UserInfo = ViewBindings.findChildViewById(rootView, id);
      if (UserInfo == null) {
        break missingId;
      }

      id = R.id.basicInfo;
      TabView basicInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicInfo == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new UserInfoBinding((ConstraintLayout) rootView, UserInfo, basicInfo, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
