/*
 * Gives typed access to a ConstraintLayout root and four required children: two TextViews, an
 * ImageView and a TitleBar. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind finds every child before constructing the object, so a returned
 * instance never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

/**
 * View binding for fragment_auth_barcode.xml.
 */
public final class AuthBarcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authUser;
    @NonNull
    public final TextView cancelLogin;
    @NonNull
    public final ImageView loginPcImage;
    @NonNull
    public final TitleBar tbTitle;

    /**
     * Private, so instances come only from bind; authUser and cancelLogin share a type, so
     * swapping them in the call in bind would still compile but wire the wrong views.
     */
    private AuthBarcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView authUser,
            @NonNull TextView cancelLogin,
            @NonNull ImageView loginPcImage,
            @NonNull TitleBar tbTitle) {
        this.rootView = rootView;
        this.authUser = authUser;
        this.cancelLogin = cancelLogin;
        this.loginPcImage = loginPcImage;
        this.tbTitle = tbTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the parent only shapes the root's layout
        // params; attaching happens below, and with attachToParent true a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_auth_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing child; if
        // loginPcImage and tb_title are both absent, the break happens at loginPcImage and
        // tb_title is never searched.
        missingId: {
        id = R.id.authUser;
        TextView authUser = ViewBindings.findChildViewById(rootView, id);
        if (authUser == null) {
            break missingId;
        }
        id = R.id.cancelLogin;
        TextView cancelLogin = ViewBindings.findChildViewById(rootView, id);
        if (cancelLogin == null) {
            break missingId;
        }
        id = R.id.loginPcImage;
        ImageView loginPcImage = ViewBindings.findChildViewById(rootView, id);
        if (loginPcImage == null) {
            break missingId;
        }
        id = R.id.tb_title;
        TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
        if (tbTitle == null) {
            break missingId;
        }
        return new AuthBarcodeBinding((ConstraintLayout) rootView, authUser, cancelLogin,
                loginPcImage, tbTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
