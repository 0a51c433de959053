/*
 * Wraps the item_guide_layout layout, whose root is itself a SimpleDraweeView with no child views
 * to look up, so binding is just a cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velmebex.backyard.commercialization.R;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private GuideItemBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView; unlike the other bindings,
    // there are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the inflated root to be a SimpleDraweeView.
    return new GuideItemBinding((SimpleDraweeView) rootView);
  }
}
