/*
 * Holds the inflated fragment_password_confirm layout: a ConstraintLayout root with three children
 * typed as Keyboard, PayEditText and TitleBar. inflate creates the hierarchy, then bind finds each
 * child by ID and builds the binding. If any is missing, bind throws a NullPointerException naming
 * its ID.
 */
package com.velmebex.backyard.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.attendance.R;
import com.velmebex.backyard.attendance.widget.Keyboard;
import com.velmebex.backyard.attendance.widget.PayEditText;
import com.velmebex.widget.titlebar.TitleBar;

public final class FragmentPasswordConfirmBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Keyboard keyboard;

  @NonNull
  public final PayEditText payedittext;

  @NonNull
  public final TitleBar tbTitle;

  private FragmentPasswordConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Keyboard keyboard, @NonNull PayEditText payedittext, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.payedittext = payedittext;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order keyboard, payedittext, tb_title. A break leaves id at the first ID
    // that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.keyboard;
      Keyboard keyboard = (Keyboard) ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.payedittext;
      PayEditText payedittext = (PayEditText) ViewBindings.findChildViewById(rootView, id);
      if (payedittext == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new FragmentPasswordConfirmBinding((ConstraintLayout) rootView, keyboard, payedittext,
          tbTitle);
    }
    // The numeric ID becomes a package:type/entry name for the message, so a failure states
    // exactly which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
