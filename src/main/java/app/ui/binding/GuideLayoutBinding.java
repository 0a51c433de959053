/*
 * Binds the fragment_guide_layout layout: a ConstraintLayout root holding two ImageViews and a
 * ViewPager. inflate builds the tree and passes it to bind, which finds the three children by id
 * and throws naming the first one that is absent, so a returned binding always has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names start with a capital letter and map to ids that begin with an underscore:
   * _bottom_bt, _exit and _vp_guide.
   */
  @NonNull
  public final ImageView BottomBt;

  @NonNull
  public final ImageView Exit;

  @NonNull
  public final ViewPager VpGuide;

  private GuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BottomBt,
      @NonNull ImageView Exit, @NonNull ViewPager VpGuide) {
    this.rootView = rootView;
    this.BottomBt = BottomBt;
    this.Exit = Exit;
    this.VpGuide = VpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching is done separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Checked in the order _bottom_bt, _exit, _vp_guide; if both _exit and _vp_guide are missing,
    // only _exit is reported.
    missingId: {
      id = R.id._bottom_bt;
      ImageView BottomBt = ViewBindings.findChildViewById(rootView, id);
      if (BottomBt == null) {
        break missingId;
      }

      id = R.id._exit;
      ImageView Exit = ViewBindings.findChildViewById(rootView, id);
      if (Exit == null) {
        break missingId;
      }

      id = R.id._vp_guide;
      ViewPager VpGuide = ViewBindings.findChildViewById(rootView, id);
      if (VpGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new GuideLayoutBinding((ConstraintLayout) rootView, BottomBt, Exit, VpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
