/*
 * Holds a ConstraintLayout root and six required children: a Button, an ImageView, a TitleBar and
 * three TextViews. bind does all the lookups and constructs the object only when every child is
 * present; the inflate overloads inflate the layout and pass the root to bind.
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
import com.velmebex.widget.titlebar.TitleBar;

/**
 * View binding for fragment_bind_email.xml.
 */
public final class BindEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView ivPhone;
    /**
     * Filled from the view with id tb_title; the field name does not follow the id, so match it to
     * the layout by the id, not by the field name.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvEmailHint;
    @NonNull
    public final TextView tvTips;

    /**
     * The three TextView parameters come last, in the order tvEmail, tvEmailHint, tvTips; the call
     * in bind must keep that order, since a swap still compiles.
     */
    private BindEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSubmit,
            @NonNull ImageView ivPhone,
            @NonNull TitleBar tbTitle,
            @NonNull TextView tvEmail,
            @NonNull TextView tvEmailHint,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivPhone = ivPhone;
        this.titleBar = tbTitle;
        this.tvEmail = tvEmail;
        this.tvEmailHint = tvEmailHint;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no container supplies layout params, so the root's layout_
        // attributes from the layout are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindEmailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null; for example, with both tv_email
        // and tv_tips absent, id still holds tv_email when the break jumps to the throw.
        missingId: {
        id = R.id.btn_submit;
        Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) {
            break missingId;
        }
        id = R.id.iv_phone;
        ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
        if (ivPhone == null) {
            break missingId;
        }
        id = R.id.tb_title;
        TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
        if (tbTitle == null) {
            break missingId;
        }
        id = R.id.tv_email;
        TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvEmail == null) {
            break missingId;
        }
        id = R.id.tv_email_hint;
        TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailHint == null) {
            break missingId;
        }
        id = R.id.tv_tips;
        TextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            break missingId;
        }
        return new BindEmailBinding((ConstraintLayout) rootView, btnSubmit, ivPhone, tbTitle,
                tvEmail, tvEmailHint, tvTips);
        }
        // getResourceName turns the numeric id into a name like <package>:id/tv_email, so the
        // message names the missing child rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
