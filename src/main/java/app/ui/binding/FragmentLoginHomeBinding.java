/*
 * Holds typed references to the four child views of the fragment_login_home layout under its
 * ConstraintLayout root. Both inflate overloads and direct calls to bind end in bind, which finds
 * each child by id. A holder is only built when every lookup succeeds, so all public fields are
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;

public final class FragmentLoginHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  private FragmentLoginHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull ImageView ivLogo, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    // The field names differ from the layout ids: loginButton holds the view found under
    // btn_login, and registerButton holds the one under btn_register.
    this.loginButton = btnLogin;
    this.registerButton = btnRegister;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Here parent only supplies layout parameters for
    // the root, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_login_home, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload passes null with
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHomeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast requires the layout's root
      // to be a ConstraintLayout.
      return new FragmentLoginHomeBinding((ConstraintLayout) rootView, btnLogin, btnRegister, ivLogo,
          tvAppName);
    }
    // For example, if btn_login is found but btn_register is not, id still equals
    // R.id.btn_register here. Its full resource name goes into the exception message, and the two
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
