/*
 * Connects the fragment_mine layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up two buttons, a RecyclerView and a TextView by ID and throws on the first
 * one missing. The layout root must be a ConstraintLayout, because bind casts it.
 */
package com.velmebex.backyard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

/**
 * Holds the views of fragment_mine, each set once by bind() and never null.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvMine;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCamera,
      @NonNull Button btnLogout, @NonNull RecyclerView rvMenu, @NonNull TextView tvMine) {
    this.root = rootView;
    this.btnCamera = btnCamera;
    this.btnLogout = btnLogout;
    this.rvMenu = rvMenu;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always gets the layout
    // root and not the parent. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a missing view breaks out while id still holds that view's ID.
    // Lookups run in the order btn_camera, btn_logout, rv_menu, tv_mine.
    missingId: {
      id = R.id.btn_camera;
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, btnCamera, btnLogout, rvMenu,
          tvMine);
    }
    // For example, if btn_camera is present but rv_menu is absent, id is R.id.rv_menu here and the
    // message names rv_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
