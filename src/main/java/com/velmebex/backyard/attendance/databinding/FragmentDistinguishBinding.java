/*
 * Binds the fragment_distinguish layout, whose ConstraintLayout root holds a Button, a
 * FaceVerifyView, two TextViews and a TitleBar. Both inflate overloads reach bind, which resolves
 * the five children in order. bind either builds the binding or throws with the name of the first
 * missing ID.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;
import com.velmebex.garrador.view.FaceVerifyView;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentDistinguishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the leading underscore of their IDs and capitalize each word, so
   * R.id._clock_out becomes ClockOut and R.id._title becomes Title.
   */
  @NonNull
  public final Button ClockOut;

  @NonNull
  public final FaceVerifyView FirePreview;

  @NonNull
  public final TextView GuideTips;

  @NonNull
  public final TextView Tips;

  @NonNull
  public final TitleBar Title;

  /**
   * Private; bind is the only caller and passes it five views it has already checked for null.
   */
  private FragmentDistinguishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ClockOut, @NonNull FaceVerifyView FirePreview,
      @NonNull TextView GuideTips, @NonNull TextView Tips, @NonNull TitleBar Title) {
    this.rootView = rootView;
    this.ClockOut = ClockOut;
    this.FirePreview = FirePreview;
    this.GuideTips = GuideTips;
    this.Tips = Tips;
    this.Title = Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistinguishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistinguishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only provides layout params; addView below handles
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_distinguish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistinguishBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id._clock_out;
      Button ClockOut = ViewBindings.findChildViewById(rootView, id);
      if (ClockOut == null) {
        break missingId;
      }

      id = R.id._firePreview;
      // The found view is cast to FaceVerifyView on assignment, so a view of another class under
      // _firePreview throws ClassCastException instead of being reported as missing.
      FaceVerifyView FirePreview = ViewBindings.findChildViewById(rootView, id);
      if (FirePreview == null) {
        break missingId;
      }

      id = R.id._guide_tips;
      TextView GuideTips = ViewBindings.findChildViewById(rootView, id);
      if (GuideTips == null) {
        break missingId;
      }

      id = R.id._tips;
      TextView Tips = ViewBindings.findChildViewById(rootView, id);
      if (Tips == null) {
        break missingId;
      }

      id = R.id._title;
      TitleBar Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // All five lookups succeeded; the root itself must be a ConstraintLayout for this cast to
      // pass.
      return new FragmentDistinguishBinding((ConstraintLayout) rootView, ClockOut, FirePreview,
          GuideTips, Tips, Title);
    }
    // id holds the failed lookup's ID. If _tips is absent, the message names it like
    // package:id/_tips, keeping the underscore that the field name drops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
