/*
 * Wraps the fragment_app_about layout and exposes its root and seven child views as typed fields.
 * The inflate overloads inflate the layout and pass its root to bind, which resolves each child by
 * id. bind then either calls the private constructor with all of them or throws
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to the id _version rather than version, so searching the layout for the field name alone
   * misses it.
   */
  @NonNull
  public final TextView version;

  @NonNull
  public final TextView fragmentAboutPrivacyProtocol;

  @NonNull
  public final TextView fragmentAboutProtocol;

  @NonNull
  public final TextView fragmentAboutUseProtocol;

  /**
   * Bound to the id imageView2; the constructor parameter keeps that name while the field drops
   * the digit.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView textView3;

  private AppAboutBinding(@NonNull ConstraintLayout root, @NonNull TextView version,
      @NonNull TextView fragmentAboutPrivacyProtocol, @NonNull TextView fragmentAboutProtocol,
      @NonNull TextView fragmentAboutUseProtocol, @NonNull ImageView imageView2,
      @NonNull TitleBar tbTitle, @NonNull TextView textView3) {
    this.root = root;
    this.version = version;
    this.fragmentAboutPrivacyProtocol = fragmentAboutPrivacyProtocol;
    this.fragmentAboutProtocol = fragmentAboutProtocol;
    this.fragmentAboutUseProtocol = fragmentAboutUseProtocol;
    this.imageView = imageView2;
    this.tbTitle = tbTitle;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout_ attributes were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_app_about, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppAboutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // When several ids are absent only the first in this fixed order is reported, so a layout
      // missing both _version and textView3 names only _version.
      id = R.id._version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.fragment_about_privacy_protocol;
      TextView fragmentAboutPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.fragment_about_protocol;
      TextView fragmentAboutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutProtocol == null) {
        break missingId;
      }

      id = R.id.fragment_about_use_protocol;
      TextView fragmentAboutUseProtocol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAboutUseProtocol == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even
      // after every child was found.
      return new AppAboutBinding((ConstraintLayout) rootView, version, fragmentAboutPrivacyProtocol,
          fragmentAboutProtocol, fragmentAboutUseProtocol, imageView, tbTitle, textView3);
    }
    // id holds the value set just before the failing lookup; a layout without imageView2 gives a
    // message ending in id/imageView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
