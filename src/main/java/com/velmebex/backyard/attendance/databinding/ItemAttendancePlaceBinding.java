/*
 * Holds the inflated item_attendance_place layout: a ConstraintLayout root and two TextViews.
 * inflate builds the hierarchy and hands the root to bind. bind finds both TextViews by ID before
 * creating the binding, and throws naming the first one that is absent.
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

public final class ItemAttendancePlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAttendancePlaceDistance;

  @NonNull
  public final TextView itemAttendancePlaceName;

  /**
   * Private, so bind is the only way to get an instance, and both text views have already been
   * checked as non-null.
   */
  private ItemAttendancePlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAttendancePlaceDistance, @NonNull TextView itemAttendancePlaceName) {
    this.rootView = rootView;
    this.itemAttendancePlaceDistance = itemAttendancePlaceDistance;
    this.itemAttendancePlaceName = itemAttendancePlaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendancePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendancePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attendance_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendancePlaceBinding bind(@NonNull View rootView) {
    int id;
    // The distance view is searched first, so when both IDs are absent the error names
    // item_attendance_place_distance; the name view is then never searched.
    missingId: {
      id = R.id.item_attendance_place_distance;
      TextView itemAttendancePlaceDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAttendancePlaceDistance == null) {
        break missingId;
      }

      id = R.id.item_attendance_place_name;
      TextView itemAttendancePlaceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAttendancePlaceName == null) {
        break missingId;
      }

      return new ItemAttendancePlaceBinding((ConstraintLayout) rootView,
          itemAttendancePlaceDistance, itemAttendancePlaceName);
    }
    // getResourceName converts the ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
