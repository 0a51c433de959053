/*
 * Binds the fragment_attendance layout, a ConstraintLayout root with nineteen required children:
 * three TabButtons, a TitleBar, eleven TextViews and four plain Views. Callers get a binding
 * through inflate, which builds the tree and calls bind, or call bind directly on a root that is
 * already inflated. bind resolves every child by ID in the order the fields are declared and
 * builds the binding only if all nineteen are present. Otherwise it throws at the first gap, so a
 * partly bound object never exists.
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
import com.velmebex.backyard.ui.TabButton;
import com.velmebex.widget.titlebar.TitleBar;

/**
 * All view fields are public and final, so callers read them directly; the root stays private and
 * is exposed only through getRoot as a ConstraintLayout.
 */
public final class FragmentAttendanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so the layout must keep that
   * root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabButton tbCalendar;

  @NonNull
  public final TabButton tbLeave;

  @NonNull
  public final TabButton tbReissue;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvInSet;

  @NonNull
  public final TextView tvInStatus;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvOutSet;

  @NonNull
  public final TextView tvOutStatus;

  @NonNull
  public final TextView tvQuick;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvWeekday;

  /**
   * The four plain View fields carry no narrower type, so their lookups accept any view class
   * under these IDs, though a missing one still makes bind throw.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vSpan;

  @NonNull
  public final View vSpan2;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null as the
   * annotations state.
   */
  private FragmentAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabButton tbCalendar, @NonNull TabButton tbLeave, @NonNull TabButton tbReissue,
      @NonNull TitleBar tbTitle, @NonNull TextView tvDate, @NonNull TextView tvIn,
      @NonNull TextView tvInSet, @NonNull TextView tvInStatus, @NonNull TextView tvOut,
      @NonNull TextView tvOutSet, @NonNull TextView tvOutStatus, @NonNull TextView tvQuick,
      @NonNull TextView tvScope, @NonNull TextView tvShift, @NonNull TextView tvWeekday,
      @NonNull View vBg1, @NonNull View vBg2, @NonNull View vSpan, @NonNull View vSpan2) {
    this.rootView = rootView;
    this.tbCalendar = tbCalendar;
    this.tbLeave = tbLeave;
    this.tbReissue = tbReissue;
    this.tbTitle = tbTitle;
    this.tvDate = tvDate;
    this.tvIn = tvIn;
    this.tvInSet = tvInSet;
    this.tvInStatus = tvInStatus;
    this.tvOut = tvOut;
    this.tvOutSet = tvOutSet;
    this.tvOutStatus = tvOutStatus;
    this.tvQuick = tvQuick;
    this.tvScope = tvScope;
    this.tvShift = tvShift;
    this.tvWeekday = tvWeekday;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vSpan = vSpan;
    this.vSpan2 = vSpan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so parent only supplies layout params. When
    // attachToParent is true, the explicit addView below attaches the root, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and each one assigns id before searching, so a failure leaves
      // the offending ID in id for the report after the block.
      id = R.id.tb_calendar;
      TabButton tbCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tbCalendar == null) {
        break missingId;
      }

      id = R.id.tb_leave;
      TabButton tbLeave = ViewBindings.findChildViewById(rootView, id);
      if (tbLeave == null) {
        break missingId;
      }

      id = R.id.tb_reissue;
      TabButton tbReissue = ViewBindings.findChildViewById(rootView, id);
      if (tbReissue == null) {
        break missingId;
      }

      // tb_title is a single R.id constant that other bindings in this package also resolve. Here
      // it must resolve to a TitleBar, or the assignment throws ClassCastException.
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_in_set;
      TextView tvInSet = ViewBindings.findChildViewById(rootView, id);
      if (tvInSet == null) {
        break missingId;
      }

      id = R.id.tv_in_status;
      TextView tvInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInStatus == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_out_set;
      TextView tvOutSet = ViewBindings.findChildViewById(rootView, id);
      if (tvOutSet == null) {
        break missingId;
      }

      id = R.id.tv_out_status;
      TextView tvOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOutStatus == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      TextView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tv_shift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      id = R.id.v_bg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.v_span;
      View vSpan = ViewBindings.findChildViewById(rootView, id);
      if (vSpan == null) {
        break missingId;
      }

      id = R.id.v_span2;
      View vSpan2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpan2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAttendanceBinding((ConstraintLayout) rootView, tbCalendar, tbLeave,
          tbReissue, tbTitle, tvDate, tvIn, tvInSet, tvInStatus, tvOut, tvOutSet, tvOutStatus,
          tvQuick, tvScope, tvShift, tvWeekday, vBg1, vBg2, vSpan, vSpan2);
    }
    // For example, if tv_out_set is missing, the nine lookups before it succeed, id holds
    // R.id.tv_out_set, and the message names it as package:id/tv_out_set. The lookups after it are
    // never tried, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
