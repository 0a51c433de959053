/*
 * Holds the inflated item_grid_keyboard_delete layout and exposes only its LinearLayout root,
 * since it binds no child views. bind needs no ID lookups: it checks the view for null and casts
 * it.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.velmebex.backyard.attendance.R;

import java.util.Objects;

public final class ItemGridKeyboardDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemGridKeyboardDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_keyboard_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message rootView. A view that is not a
    // LinearLayout fails at the cast on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemGridKeyboardDeleteBinding((LinearLayout) rootView);
  }
}
