/*
 * Gives typed access to the twenty views of the fragment_team_input_code layout under a
 * ConstraintLayout root: five EditTexts, nine TextViews, five plain Views and a TitleBar. inflate
 * produces the layout and passes its root to bind. bind resolves all twenty ids in a fixed order
 * and stops at the first missing one, reporting it in a NullPointerException. Otherwise it passes
 * every view by position to the private constructor, and the fields are assigned once and never
 * changed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class TeamInputCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field maps to an id with the fragment_tic_ prefix dropped, for example code holds
   * fragment_tic_code and enFirstName holds fragment_tic_en_first_name; titleBar is the exception
   * and comes from fragment_tic_tb.
   */
  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeEffective;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final EditText enFirstName;

  @NonNull
  public final TextView enFirstNameHint;

  @NonNull
  public final EditText enLastName;

  @NonNull
  public final TextView enLastNameHint;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextView firstNameHint;

  @NonNull
  public final TextView inputCodeHint;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView join;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView lastNameHint;

  /**
   * span1 through span5 are typed only as View, so callers reach them only through the View API,
   * such as visibility or layout params.
   */
  @NonNull
  public final View span1;

  @NonNull
  public final View span2;

  @NonNull
  public final View span3;

  @NonNull
  public final View span4;

  @NonNull
  public final View span5;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The twenty arguments are matched by position only. With nine TextViews and five EditTexts
   * among them, swapping two of the same type compiles and binds a field to the wrong view. This
   * parameter list, the field assignments and the call at the end of bind must therefore stay in
   * the same order.
   */
  private TeamInputCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText fragmentTicCode,
      @NonNull TextView fragmentTicCodeEffective, @NonNull TextView fragmentTicCodeHint,
      @NonNull EditText fragmentTicEnFirstName, @NonNull TextView fragmentTicEnFirstNameHint,
      @NonNull EditText fragmentTicEnLastName, @NonNull TextView fragmentTicEnLastNameHint,
      @NonNull EditText fragmentTicFirstName, @NonNull TextView fragmentTicFirstNameHint,
      @NonNull TextView fragmentTicInputCodeHint, @NonNull TextView fragmentTicInputHint,
      @NonNull TextView fragmentTicJoin, @NonNull EditText fragmentTicLastName,
      @NonNull TextView fragmentTicLastNameHint, @NonNull View fragmentTicSpan1,
      @NonNull View fragmentTicSpan2, @NonNull View fragmentTicSpan3, @NonNull View fragmentTicSpan4,
      @NonNull View fragmentTicSpan5, @NonNull TitleBar fragmentTicTb) {
    this.root = rootView;
    this.code = fragmentTicCode;
    this.codeEffective = fragmentTicCodeEffective;
    this.codeHint = fragmentTicCodeHint;
    this.enFirstName = fragmentTicEnFirstName;
    this.enFirstNameHint = fragmentTicEnFirstNameHint;
    this.enLastName = fragmentTicEnLastName;
    this.enLastNameHint = fragmentTicEnLastNameHint;
    this.firstName = fragmentTicFirstName;
    this.firstNameHint = fragmentTicFirstNameHint;
    this.inputCodeHint = fragmentTicInputCodeHint;
    this.inputHint = fragmentTicInputHint;
    this.join = fragmentTicJoin;
    this.lastName = fragmentTicLastName;
    this.lastNameHint = fragmentTicLastNameHint;
    this.span1 = fragmentTicSpan1;
    this.span2 = fragmentTicSpan2;
    this.span3 = fragmentTicSpan3;
    this.span4 = fragmentTicSpan4;
    this.span5 = fragmentTicSpan5;
    this.titleBar = fragmentTicTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeamInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, so whoever adds getRoot()
    // to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; an attachToParent of
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_team_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamInputCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. If fragment_tic_code_hint and fragment_tic_join
      // are both missing, the message names fragment_tic_code_hint, which is checked third, while
      // join is checked twelfth.
      id = R.id.fragment_tic_code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.fragment_tic_code_effective;
      TextView codeEffective = ViewBindings.findChildViewById(rootView, id);
      if (codeEffective == null) {
        break missingId;
      }

      id = R.id.fragment_tic_code_hint;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_en_first_name;
      EditText enFirstName = ViewBindings.findChildViewById(rootView, id);
      if (enFirstName == null) {
        break missingId;
      }

      id = R.id.fragment_tic_en_first_name_hint;
      TextView enFirstNameHint = ViewBindings.findChildViewById(rootView, id);
      if (enFirstNameHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_en_last_name;
      EditText enLastName = ViewBindings.findChildViewById(rootView, id);
      if (enLastName == null) {
        break missingId;
      }

      id = R.id.fragment_tic_en_last_name_hint;
      TextView enLastNameHint = ViewBindings.findChildViewById(rootView, id);
      if (enLastNameHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.fragment_tic_first_name_hint;
      TextView firstNameHint = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_input_code_hint;
      TextView inputCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.fragment_tic_last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.fragment_tic_last_name_hint;
      TextView lastNameHint = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHint == null) {
        break missingId;
      }

      id = R.id.fragment_tic_span1;
      View span1 = ViewBindings.findChildViewById(rootView, id);
      if (span1 == null) {
        break missingId;
      }

      id = R.id.fragment_tic_span2;
      View span2 = ViewBindings.findChildViewById(rootView, id);
      if (span2 == null) {
        break missingId;
      }

      id = R.id.fragment_tic_span3;
      View span3 = ViewBindings.findChildViewById(rootView, id);
      if (span3 == null) {
        break missingId;
      }

      id = R.id.fragment_tic_span4;
      View span4 = ViewBindings.findChildViewById(rootView, id);
      if (span4 == null) {
        break missingId;
      }

      id = R.id.fragment_tic_span5;
      View span5 = ViewBindings.findChildViewById(rootView, id);
      if (span5 == null) {
        break missingId;
      }

      // The title bar is checked last, so a layout missing only the TitleBar still runs all
      // nineteen earlier lookups before failing.
      id = R.id.fragment_tic_tb;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above either succeeded or left the
      // block; the root must be a ConstraintLayout or the cast throws a ClassCastException.
      return new TeamInputCodeBinding((ConstraintLayout) rootView, code, codeEffective, codeHint,
          enFirstName, enFirstNameHint, enLastName, enLastNameHint, firstName, firstNameHint,
          inputCodeHint, inputHint, join, lastName, lastNameHint, span1, span2, span3, span4, span5,
          titleBar);
    }
    // getResourceName turns the integer id into its full resource name for the message; id holds
    // the value tried last, since each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
