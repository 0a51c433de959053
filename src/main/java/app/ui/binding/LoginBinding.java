/*
 * Binds layout fragment_login, a ConstraintLayout root holding an image view, a RecyclerView, a
 * TabLayout, a text view and a ViewPager2. inflate creates the tree and hands it to bind. bind
 * checks each of the five ids in turn before building the immutable binding through the private
 * constructor. A layout missing any of them produces a NullPointerException that names the first
 * absent id, so no field is left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velmebex.backyard.commercialization.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final TabLayout tabLogin;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final ViewPager2 vpLogin;

  /**
   * Private, so a binding can only be produced by bind after every lookup succeeds.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLogo,
      @NonNull RecyclerView rvGuide, @NonNull TabLayout tabLogin, @NonNull TextView tvWelcome,
      @NonNull ViewPager2 vpLogin) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvGuide = rvGuide;
    this.tabLogin = tabLogin;
    this.tvWelcome = tvWelcome;
    this.vpLogin = vpLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built with no container LayoutParams and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView below and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_logo and rv_guide exist but tab_login does not, id is R.id.tab_login at the
    // break, and tv_welcome and vp_login are not looked up.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_guide;
      RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvGuide == null) {
        break missingId;
      }

      id = R.id.tab_login;
      TabLayout tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.vp_login;
      ViewPager2 vpLogin = ViewBindings.findChildViewById(rootView, id);
      if (vpLogin == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails with ClassCastException unless
      // the root is a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, ivLogo, rvGuide, tabLogin, tvWelcome,
          vpLogin);
    }
    // Converts the remaining id to its resource name for the message. An unknown id raises
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
