/*
 * Holds the inflated fragment_punch layout and exposes only its ConstraintLayout root, since no
 * child views are bound. bind skips any ID lookup, checks the view for null, and casts it.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.velmebex.backyard.attendance.R;

import java.util.Objects;

public final class FragmentPunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPunchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPunchBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException with the message rootView. A non-null view
    // that is not a ConstraintLayout fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentPunchBinding((ConstraintLayout) rootView);
  }
}
