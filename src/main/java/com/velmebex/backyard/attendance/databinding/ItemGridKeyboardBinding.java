/*
 * Holds the inflated item_grid_keyboard layout: a LinearLayout root and one TextView. inflate
 * creates the views, and bind looks up the TextView before building the binding. If the TextView
 * is absent, bind throws naming its ID.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class ItemGridKeyboardBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so this layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKeyboardKeys;

  private ItemGridKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKeyboardKeys) {
    this.rootView = rootView;
    this.tvKeyboardKeys = tvKeyboardKeys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always leaves id as R.id.tv_keyboard_keys and the
    // exception names that ID.
    missingId: {
      id = R.id.tv_keyboard_keys;
      TextView tvKeyboardKeys = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardKeys == null) {
        break missingId;
      }

      return new ItemGridKeyboardBinding((LinearLayout) rootView, tvKeyboardKeys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
