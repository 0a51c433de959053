/*
 * Binds the item_menu_mine layout: a SimpleDraweeView icon, an AppCompatTextView label, a TextView
 * count and a View called vDot inside a ConstraintLayout root. inflate produces the tree and
 * passes it to bind. bind looks up the four children by id in a fixed order and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.commercialization.R;

public final class MenuMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final AppCompatTextView tvMenu;

  @NonNull
  public final TextView tvMenuNum;

  /**
   * Typed only as View, so any view class with id v_dot satisfies the lookup.
   */
  @NonNull
  public final View vDot;

  private MenuMineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvIcon, @NonNull AppCompatTextView tvMenu,
      @NonNull TextView tvMenuNum, @NonNull View vDot) {
    this.rootView = rootView;
    this.sdvIcon = sdvIcon;
    this.tvMenu = tvMenu;
    this.tvMenuNum = tvMenuNum;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.item_menu_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMineItemBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // sdv_icon is checked first, so a layout missing both sdv_icon and v_dot reports sdv_icon.
    missingId: {
      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      AppCompatTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_num;
      TextView tvMenuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNum == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new MenuMineItemBinding((ConstraintLayout) rootView, sdvIcon, tvMenu, tvMenuNum,
          vDot);
    }
    // id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
