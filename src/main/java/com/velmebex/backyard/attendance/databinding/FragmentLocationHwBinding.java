/*
 * Holds the inflated fragment_location_hw layout: its ConstraintLayout root plus eleven child
 * views, kept as final fields so callers reach them without repeated ID lookups. Both inflate
 * overloads build the hierarchy and pass the root to bind. bind finds every child by ID in a fixed
 * order and calls the private constructor only after all lookups succeed. If any view is absent it
 * throws instead, so an instance never holds a null reference.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentLocationHwBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the incoming view to ConstraintLayout, so the layout's top
   * element must be one or the cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout Map;

  @NonNull
  public final RelativeLayout Rl;

  /**
   * This field and the next are typed as plain View, so bind applies no cast to them and any view
   * class carrying these IDs is accepted.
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
   * Private, so instances come only from bind, which passes values it has already checked for
   * null.
   */
  private FragmentLocationHwBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout Map,
      @NonNull RelativeLayout Rl, @NonNull View fragmentLocationBot, @NonNull View fragmentLocationCon,
      @NonNull TextView fragmentLocationCur, @NonNull TextView fragmentLocationCurHit,
      @NonNull TextView fragmentLocationPlaceHint, @NonNull ImageView ivMapMarker,
      @NonNull RecyclerView rvLocation, @NonNull TitleBar tbTitle, @NonNull TextView tvToAttendance) {
    this.rootView = rootView;
    this.Map = Map;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached.
   */
  @NonNull
  public static FragmentLocationHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lets the inflater build layout params for the root; attaching happens separately
   * below. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentLocationHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_location_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationHwBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the ID just searched, so the
    // code after the block can name the first missing view.
    missingId: {
      id = R.id._map;
      FrameLayout Map = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (Map == null) {
        break missingId;
      }

      id = R.id._rl;
      RelativeLayout Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (Rl == null) {
        break missingId;
      }

      // Order matters for the error: if _map and _rl are found but this view is not, the break
      // leaves id equal to R.id.fragment_location_bot and the later IDs are never searched.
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
      TextView fragmentLocationCur = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationCur == null) {
        break missingId;
      }

      id = R.id.fragment_location_cur_hit;
      TextView fragmentLocationCurHit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationCurHit == null) {
        break missingId;
      }

      id = R.id.fragment_location_place_hint;
      TextView fragmentLocationPlaceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationPlaceHint == null) {
        break missingId;
      }

      id = R.id.iv_map_marker;
      ImageView ivMapMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMapMarker == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_attendance;
      TextView tvToAttendance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToAttendance == null) {
        break missingId;
      }

      return new FragmentLocationHwBinding((ConstraintLayout) rootView, Map, Rl,
          fragmentLocationBot, fragmentLocationCon, fragmentLocationCur, fragmentLocationCurHit,
          fragmentLocationPlaceHint, ivMapMarker, rvLocation, tbTitle, tvToAttendance);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. No
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
