/*
 * Binds the views of layout fragment_language_setting_layout: four text views, a title bar and
 * four plain views, all under a ConstraintLayout root. inflate produces the tree and delegates to
 * bind. bind finds each view by id and only then calls the private constructor. Four of the five
 * ids that carry a leading underscore map to fields without it; for example, _language_en maps to
 * languageEn. Nothing is ever left null: a missing view stops binding with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, and otherwise not exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView languageEn;

  @NonNull
  public final TextView languageMy;

  @NonNull
  public final TextView languageTh;

  @NonNull
  public final TitleBar languageTitle;

  @NonNull
  public final TextView languageZh;

  @NonNull
  public final View viewLanguage2;

  @NonNull
  public final View viewLanguage3;

  @NonNull
  public final View viewLanguage4;

  @NonNull
  public final View viewLanguage5;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null.
   */
  private LanguageSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView languageEn,
      @NonNull TextView languageMy, @NonNull TextView languageTh, @NonNull TitleBar languageTitle,
      @NonNull TextView languageZh, @NonNull View viewLanguage2, @NonNull View viewLanguage3,
      @NonNull View viewLanguage4, @NonNull View viewLanguage5) {
    this.rootView = rootView;
    this.languageEn = languageEn;
    this.languageMy = languageMy;
    this.languageTh = languageTh;
    this.languageTitle = languageTitle;
    this.languageZh = languageZh;
    this.viewLanguage2 = viewLanguage2;
    this.viewLanguage3 = viewLanguage3;
    this.viewLanguage4 = viewLanguage4;
    this.viewLanguage5 = viewLanguage5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it instead,
    // and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_language_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the fresh root goes through the same checks as any caller-supplied
    // tree.
    return bind(root);
  }

  @NonNull
  public static LanguageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the four underscore-prefixed views are found but _language_zh is not, the break
    // leaves id at R.id._language_zh. view_language_2 to view_language_5 are then never looked up.
    missingId: {
      // The ids here keep their leading underscore, while the matching fields drop it, so the
      // lookup and the field names are not spelled alike.
      id = R.id._language_en;
      TextView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id._language_my;
      TextView languageMy = ViewBindings.findChildViewById(rootView, id);
      if (languageMy == null) {
        break missingId;
      }

      id = R.id._language_th;
      TextView languageTh = ViewBindings.findChildViewById(rootView, id);
      if (languageTh == null) {
        break missingId;
      }

      id = R.id._language_title;
      TitleBar languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id._language_zh;
      TextView languageZh = ViewBindings.findChildViewById(rootView, id);
      if (languageZh == null) {
        break missingId;
      }

      id = R.id.view_language_2;
      View viewLanguage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage2 == null) {
        break missingId;
      }

      id = R.id.view_language_3;
      View viewLanguage3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage3 == null) {
        break missingId;
      }

      id = R.id.view_language_4;
      View viewLanguage4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage4 == null) {
        break missingId;
      }

      id = R.id.view_language_5;
      View viewLanguage5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage5 == null) {
        break missingId;
      }

      // Runs only when all nine views were found. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new LanguageSettingBinding((ConstraintLayout) rootView, languageEn, languageMy,
          languageTh, languageTitle, languageZh, viewLanguage2, viewLanguage3, viewLanguage4,
          viewLanguage5);
    }
    // The name produced here, in package:type/entry form, is what appears after the fixed prefix
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
