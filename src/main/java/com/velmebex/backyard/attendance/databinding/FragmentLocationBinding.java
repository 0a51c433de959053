/*
 * Binds the fragment_location layout: a ConstraintLayout root with ten required children, among
 * them a RelativeLayout, two plain Views, four TextViews, an ImageView, a RecyclerView and a
 * TitleBar. inflate creates the tree and forwards the root to bind. bind looks up each child in
 * field order and returns a binding only when all ten are found; otherwise it throws with the
 * first missing ID.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Rl comes from R.id._rl, with the leading underscore dropped; the other fields come from IDs
   * without that prefix.
   */
  @NonNull
  public final RelativeLayout Rl;

  /**
   * Declared as plain View, so any view class under fragment_location_bot or fragment_location_con
   * binds, though absence is still rejected.
   */
  @NonNull
  public final View fragmentLocationBot;

  @NonNull
  public final View fragmentLocationCon;

  @NonNull
  public final TextView fragmentLocationCur;

  @NonNull
  public final TextView fragmentLocationCurHit;

  @NonNull
  public final TextView fragmentLocationPlaceHint;

  @NonNull
  public final ImageView ivMapMarker;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvToAttendance;

  /**
   * Private: only bind supplies these arguments, after every lookup returned non-null.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout Rl,
      @NonNull View fragmentLocationBot, @NonNull View fragmentLocationCon,
      @NonNull TextView fragmentLocationCur, @NonNull TextView fragmentLocationCurHit,
      @NonNull TextView fragmentLocationPlaceHint, @NonNull ImageView ivMapMarker,
      @NonNull RecyclerView rvLocation, @NonNull TitleBar tbTitle,
      @NonNull TextView tvToAttendance) {
    this.rootView = rootView;
    this.Rl = Rl;
    this.fragmentLocationBot = fragmentLocationBot;
    this.fragmentLocationCon = fragmentLocationCon;
    this.fragmentLocationCur = fragmentLocationCur;
    this.fragmentLocationCurHit = fragmentLocationCurHit;
    this.fragmentLocationPlaceHint = fragmentLocationPlaceHint;
    this.ivMapMarker = ivMapMarker;
    this.rvLocation = rvLocation;
    this.tbTitle = tbTitle;
    this.tvToAttendance = tvToAttendance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so parent only lends layout params; the addView below attaches
    // when asked and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id._rl;
      RelativeLayout Rl = ViewBindings.findChildViewById(rootView, id);
      if (Rl == null) {
        break missingId;
      }

      id = R.id.fragment_location_bot;
      View fragmentLocationBot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationBot == null) {
        break missingId;
      }

      id = R.id.fragment_location_con;
      View fragmentLocationCon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationCon == null) {
        break missingId;
      }

      id = R.id.fragment_location_cur;
      TextView fragmentLocationCur = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationCur == null) {
        break missingId;
      }

      id = R.id.fragment_location_cur_hit;
      TextView fragmentLocationCurHit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationCurHit == null) {
        break missingId;
      }

      id = R.id.fragment_location_place_hint;
      TextView fragmentLocationPlaceHint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationPlaceHint == null) {
        break missingId;
      }

      id = R.id.iv_map_marker;
      ImageView ivMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMarker == null) {
        break missingId;
      }

      id = R.id.rv_location;
      // Typed as RecyclerView, and the assignment casts, so a view of an unrelated class here
      // throws ClassCastException rather than reaching the missing-ID report.
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      // tb_title is the same R.id constant the attendance binding uses; each binding resolves it
      // only within its own root.
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_attendance;
      TextView tvToAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvToAttendance == null) {
        break missingId;
      }

      // Ten views were found; the root cast requires the layout root to be a ConstraintLayout.
      return new FragmentLocationBinding((ConstraintLayout) rootView, Rl, fragmentLocationBot,
          fragmentLocationCon, fragmentLocationCur, fragmentLocationCurHit,
          fragmentLocationPlaceHint, ivMapMarker, rvLocation, tbTitle, tvToAttendance);
    }
    // For example, with fragment_location_cur_hit missing, the first four lookups pass, id holds
    // R.id.fragment_location_cur_hit, and the thrown NullPointerException names it as
    // package:id/fragment_location_cur_hit. Lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
