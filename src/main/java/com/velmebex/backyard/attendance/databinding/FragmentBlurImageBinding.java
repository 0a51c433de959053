/*
 * Binds the fragment_blur_image layout: a ConstraintLayout root with one ImageView and two
 * TextViews. inflate builds the tree and passes its root to bind, which finds the three children
 * in order and returns a binding, or throws naming the first child it could not find.
 */
package com.velmebex.backyard.attendance.databinding;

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

import com.velmebex.backyard.attendance.R;

public final class FragmentBlurImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final TextView tvHideHint1;

  @NonNull
  public final TextView tvHideHint2;

  /**
   * Private, so only bind creates instances, once all three views have been found.
   */
  private FragmentBlurImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBlur,
      @NonNull TextView tvHideHint1, @NonNull TextView tvHideHint2) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.tvHideHint1 = tvHideHint1;
    this.tvHideHint2 = tvHideHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlurImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlurImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps one path for both cases; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blur_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlurImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.tv_hide_hint1;
      TextView tvHideHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHideHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hide_hint2;
      TextView tvHideHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHideHint2 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentBlurImageBinding((ConstraintLayout) rootView, ivBlur, tvHideHint1,
          tvHideHint2);
    }
    // Reached only via break, with id set to the first ID whose lookup returned null. For example,
    // it is R.id.tv_hide_hint2 when the image and first hint exist, giving a name like
    // package:id/tv_hide_hint2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
