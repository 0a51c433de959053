/*
 * Holds the inflated fragment_mileage_report layout: a ConstraintLayout root and nineteen child
 * views, each a final public field. The inflate overloads create the hierarchy from the layout
 * resource and pass the root to bind. bind looks up every child by ID in a fixed order and
 * constructs the binding only when all are found. The first absent view ends the lookups with a
 * NullPointerException naming its resource ID. No other state is kept, and the fields never change
 * after construction.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.attendance.R;
import com.velmebex.widget.input.ClearImageEditText;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentMileageReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ChangeCar;

  @NonNull
  public final TextView ChangeCarCount;

  /**
   * A ConstraintLayout Group is a helper with no drawing of its own; visibility set on it is
   * applied to the views it references in the layout.
   */
  @NonNull
  public final Group ChangeCarGroup;

  @NonNull
  public final TextView ChangeCarTips;

  @NonNull
  public final TextView DownMeterNumberInputHint;

  @NonNull
  public final ClearImageEditText DownNumberInput;

  @NonNull
  public final SimpleDraweeView DownNumberInputView;

  @NonNull
  public final TextView DownShadow;

  @NonNull
  public final TextView DownTitle;

  @NonNull
  public final TextView MileTips;

  /**
   * Not the same field as odometerPhotoHint further down: this one is bound to
   * R.id._odometerPhotoHint, the lower-case one to R.id.odometerPhotoHint, and they differ only by
   * the first letter.
   */
  @NonNull
  public final TextView OdometerPhotoHint;

  @NonNull
  public final TextView SubmitPhoto;

  @NonNull
  public final TitleBar Title;

  @NonNull
  public final TextView TotalMile;

  @NonNull
  public final ClearImageEditText UpNumberInput;

  @NonNull
  public final TextView UpTitle;

  @NonNull
  public final TextView odometerNumberInputHint;

  @NonNull
  public final SimpleDraweeView odometerPhoto;

  @NonNull
  public final TextView odometerPhotoHint;

  /**
   * Private; only bind calls it. Most parameters are TextView, so arguments passed in the wrong
   * order would still compile but bind the wrong views; bind's call must follow this list exactly.
   */
  private FragmentMileageReportBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ChangeCar,
      @NonNull TextView ChangeCarCount, @NonNull Group ChangeCarGroup,
      @NonNull TextView ChangeCarTips, @NonNull TextView DownMeterNumberInputHint,
      @NonNull ClearImageEditText DownNumberInput, @NonNull SimpleDraweeView DownNumberInputView,
      @NonNull TextView DownShadow, @NonNull TextView DownTitle, @NonNull TextView MileTips,
      @NonNull TextView OdometerPhotoHint, @NonNull TextView SubmitPhoto, @NonNull TitleBar Title,
      @NonNull TextView TotalMile, @NonNull ClearImageEditText UpNumberInput,
      @NonNull TextView UpTitle, @NonNull TextView odometerNumberInputHint,
      @NonNull SimpleDraweeView odometerPhoto, @NonNull TextView odometerPhotoHint) {
    this.rootView = rootView;
    this.ChangeCar = ChangeCar;
    this.ChangeCarCount = ChangeCarCount;
    this.ChangeCarGroup = ChangeCarGroup;
    this.ChangeCarTips = ChangeCarTips;
    this.DownMeterNumberInputHint = DownMeterNumberInputHint;
    this.DownNumberInput = DownNumberInput;
    this.DownNumberInputView = DownNumberInputView;
    this.DownShadow = DownShadow;
    this.DownTitle = DownTitle;
    this.MileTips = MileTips;
    this.OdometerPhotoHint = OdometerPhotoHint;
    this.SubmitPhoto = SubmitPhoto;
    this.Title = Title;
    this.TotalMile = TotalMile;
    this.UpNumberInput = UpNumberInput;
    this.UpTitle = UpTitle;
    this.odometerNumberInputHint = odometerNumberInputHint;
    this.odometerPhoto = odometerPhoto;
    this.odometerPhotoHint = odometerPhotoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout params declared on the root are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentMileageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMileageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. When attachToParent is
    // true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mileage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMileageReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a break leaves the block with that value.
    // The code after the block therefore always reports the view that was just found missing.
    missingId: {
      id = R.id._change_car;
      CheckBox ChangeCar = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ChangeCar == null) {
        break missingId;
      }

      id = R.id._change_car_count;
      TextView ChangeCarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ChangeCarCount == null) {
        break missingId;
      }

      id = R.id._change_car_group;
      Group ChangeCarGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (ChangeCarGroup == null) {
        break missingId;
      }

      id = R.id._change_car_tips;
      TextView ChangeCarTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ChangeCarTips == null) {
        break missingId;
      }

      // Example: if every view up to _down_title exists except this one, the break leaves id as
      // R.id._down_meterNumberInputHint and the message names that entry; later views are not
      // looked up.
      id = R.id._down_meterNumberInputHint;
      TextView DownMeterNumberInputHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DownMeterNumberInputHint == null) {
        break missingId;
      }

      id = R.id._down_NumberInput;
      ClearImageEditText DownNumberInput = (ClearImageEditText) ViewBindings.findChildViewById(rootView, id);
      if (DownNumberInput == null) {
        break missingId;
      }

      id = R.id._down_NumberInput_view;
      SimpleDraweeView DownNumberInputView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (DownNumberInputView == null) {
        break missingId;
      }

      id = R.id._down_shadow;
      TextView DownShadow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DownShadow == null) {
        break missingId;
      }

      id = R.id._down_title;
      TextView DownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DownTitle == null) {
        break missingId;
      }

      id = R.id._mile_tips;
      TextView MileTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (MileTips == null) {
        break missingId;
      }

      id = R.id._odometerPhotoHint;
      TextView OdometerPhotoHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (OdometerPhotoHint == null) {
        break missingId;
      }

      id = R.id._submit_photo;
      TextView SubmitPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (SubmitPhoto == null) {
        break missingId;
      }

      id = R.id._title;
      TitleBar Title = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id._total_mile;
      TextView TotalMile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TotalMile == null) {
        break missingId;
      }

      id = R.id._up_NumberInput;
      ClearImageEditText UpNumberInput = (ClearImageEditText) ViewBindings.findChildViewById(rootView, id);
      if (UpNumberInput == null) {
        break missingId;
      }

      id = R.id._up_title;
      TextView UpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (UpTitle == null) {
        break missingId;
      }

      id = R.id.odometerNumberInputHint;
      TextView odometerNumberInputHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (odometerNumberInputHint == null) {
        break missingId;
      }

      id = R.id.odometerPhoto;
      SimpleDraweeView odometerPhoto = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (odometerPhoto == null) {
        break missingId;
      }

      id = R.id.odometerPhotoHint;
      TextView odometerPhotoHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (odometerPhotoHint == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new FragmentMileageReportBinding((ConstraintLayout) rootView, ChangeCar, ChangeCarCount,
          ChangeCarGroup, ChangeCarTips, DownMeterNumberInputHint, DownNumberInput,
          DownNumberInputView, DownShadow, DownTitle, MileTips, OdometerPhotoHint, SubmitPhoto,
          Title, TotalMile, UpNumberInput, UpTitle, odometerNumberInputHint, odometerPhoto,
          odometerPhotoHint);
    }
    // Converts the failing ID to its package:type/entry resource name, so the exception text shows
    // the readable identifier rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
