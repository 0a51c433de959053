/*
 * Wraps the map_info layout, a ConstraintLayout root holding one TextView, and gives typed access
 * to both. Both inflate overloads build the view tree and hand it to bind, which looks up the
 * child and throws if it is absent. The constructor is private and only bind calls it, so every
 * instance holds non-null references.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;

public final class MapInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TitleTips;

  private MapInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView TitleTips) {
    this.rootView = rootView;
    this.TitleTips = TitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with attachToRoot false so that root only supplies layout parameters, and attaching
    // happens explicitly below. When attachToRoot is true, root must not be null or addView fails.
    View root_ = inflater.inflate(R.layout.map_info, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static MapInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id._title_tips;
      TextView TitleTips = ViewBindings.findChildViewById(rootView, id);
      if (TitleTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new MapInfoBinding((ConstraintLayout) rootView, TitleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
