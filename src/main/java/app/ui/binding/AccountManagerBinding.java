/*
 * Wraps the views of the account-manager screen layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each required child by id in a fixed order, then either builds the binding or
 * throws an exception naming the first view it could not find. The instance holds only final
 * references, so it reflects the view tree as it was when bind ran.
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

public final class AccountManagerBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with a different root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View stroke1View;

  @NonNull
  public final View stroke2View;

  @NonNull
  public final View stroke3View;

  @NonNull
  public final View stroke4View;

  @NonNull
  public final TabView devicesTab;

  @NonNull
  public final TabView emailTab;

  @NonNull
  public final TabView phoneTab;

  @NonNull
  public final TabView passwordTab;

  @NonNull
  public final TitleBar titleBar;

  private AccountManagerBinding(@NonNull ConstraintLayout rootView, @NonNull View stroke1View,
      @NonNull View stroke2View, @NonNull View stroke3View, @NonNull View stroke4View,
      @NonNull TabView devicesTab, @NonNull TabView emailTab, @NonNull TabView phoneTab,
      @NonNull TabView passwordTab, @NonNull TitleBar titleBar) {
    this.root = rootView;
    this.stroke1View = stroke1View;
    this.stroke2View = stroke2View;
    this.stroke3View = stroke3View;
    this.stroke4View = stroke4View;
    this.devicesTab = devicesTab;
    this.emailTab = emailTab;
    this.phoneTab = phoneTab;
    this.passwordTab = passwordTab;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it, and attachToRoot is
    // always false. When attachToParent is true the parent must be non-null, because addView is
    // then called on it directly.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so on a break id still names the view that was
    // not found. For example, if stroke1 is found but stroke2 is not, id equals R.id.stroke2 when
    // control reaches the throw. The generic lookup result is cast to the local's type on
    // assignment, so a view of another class with a matching id throws ClassCastException rather
    // than reaching the null check.
    missingId: {
      id = R.id.stroke1;
      View stroke1View = ViewBindings.findChildViewById(rootView, id);
      if (stroke1View == null) {
        break missingId;
      }

      id = R.id.stroke2;
      View stroke2View = ViewBindings.findChildViewById(rootView, id);
      if (stroke2View == null) {
        break missingId;
      }

      id = R.id.stroke3;
      View stroke3View = ViewBindings.findChildViewById(rootView, id);
      if (stroke3View == null) {
        break missingId;
      }

      id = R.id.stroke4;
      View stroke4View = ViewBindings.findChildViewById(rootView, id);
      if (stroke4View == null) {
        break missingId;
      }

      id = R.id.tb_devices;
      TabView devicesTab = ViewBindings.findChildViewById(rootView, id);
      if (devicesTab == null) {
        break missingId;
      }

      id = R.id.tb_email;
      TabView emailTab = ViewBindings.findChildViewById(rootView, id);
      if (emailTab == null) {
        break missingId;
      }

      id = R.id.tb_phone;
      TabView phoneTab = ViewBindings.findChildViewById(rootView, id);
      if (phoneTab == null) {
        break missingId;
      }

      id = R.id.tb_pwd;
      TabView passwordTab = ViewBindings.findChildViewById(rootView, id);
      if (passwordTab == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all nine children were found, so the root cast happens after every lookup.
      return new AccountManagerBinding((ConstraintLayout) rootView, stroke1View, stroke2View,
          stroke3View, stroke4View, devicesTab, emailTab, phoneTab, passwordTab, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
