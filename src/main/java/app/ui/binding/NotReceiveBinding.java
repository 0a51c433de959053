/*
 * Holds typed references to the title bar and nine text views of the not-receive screen layout.
 * inflate builds the layout and passes its root to bind. bind fetches the title bar, then tv_tips,
 * then tv_tips1 through tv_tips8, and stops at the first id it cannot find. On success all ten
 * children and the ConstraintLayout root are kept in final fields, tied to the view tree they were
 * found in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class NotReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tipsText is bound to tv_tips. Each numbered field maps to the tv_tips id with the same number,
   * tv_tips1 through tv_tips8.
   */
  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsText1;

  @NonNull
  public final TextView tipsText2;

  @NonNull
  public final TextView tipsText3;

  @NonNull
  public final TextView tipsText4;

  @NonNull
  public final TextView tipsText5;

  @NonNull
  public final TextView tipsText6;

  @NonNull
  public final TextView tipsText7;

  @NonNull
  public final TextView tipsText8;

  private NotReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tipsText, @NonNull TextView tipsText1, @NonNull TextView tipsText2,
      @NonNull TextView tipsText3, @NonNull TextView tipsText4, @NonNull TextView tipsText5,
      @NonNull TextView tipsText6, @NonNull TextView tipsText7, @NonNull TextView tipsText8) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
    this.tipsText1 = tipsText1;
    this.tipsText2 = tipsText2;
    this.tipsText3 = tipsText3;
    this.tipsText4 = tipsText4;
    this.tipsText5 = tipsText5;
    this.tipsText6 = tipsText6;
    this.tipsText7 = tipsText7;
    this.tipsText8 = tipsText8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, parent.addView
    // runs, so a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_not_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, so when several views are absent only the earliest is
    // reported. For example, with tv_tips3 and tv_tips7 both missing, id holds R.id.tv_tips3 at
    // the break and the later lookups never run.
    missingId: {
      id = R.id.tb_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tipsText1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tipsText2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tipsText3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText3 == null) {
        break missingId;
      }

      id = R.id.tv_tips4;
      TextView tipsText4 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText4 == null) {
        break missingId;
      }

      id = R.id.tv_tips5;
      TextView tipsText5 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText5 == null) {
        break missingId;
      }

      id = R.id.tv_tips6;
      TextView tipsText6 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText6 == null) {
        break missingId;
      }

      id = R.id.tv_tips7;
      TextView tipsText7 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText7 == null) {
        break missingId;
      }

      id = R.id.tv_tips8;
      TextView tipsText8 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText8 == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null. The ConstraintLayout cast of rootView
      // throws ClassCastException if the layout root is another type.
      return new NotReceiveBinding((ConstraintLayout) rootView, titleBar, tipsText, tipsText1,
          tipsText2, tipsText3, tipsText4, tipsText5, tipsText6, tipsText7, tipsText8);
    }
    // Turns the stored id into its full resource name for the exception text. An id unknown to
    // these Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
