/*
 * Binds a ConstraintLayout root to nineteen required children: a Button, a CheckBox, three
 * ClearImageEditText inputs, an ImageView, two AppCompatCheckBoxes, a RecyclerView, seven
 * TextViews and three plain Views. It has no TitleBar field. The inflate overloads produce a root
 * and hand it to bind, which looks up every child in a fixed order and only then constructs the
 * object, so every public field is non-null once an instance exists. A missing child aborts with a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.input.ClearImageEditText;

/**
 * View binding for fragment_register.xml.
 */
public final class RegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox cbAgree;
    /**
     * etPhone, etPwd and etPwdConfirm share a type, so only their order in bind and the
     * constructor keeps each one tied to et_phone, et_pwd and et_pwd_confirm respectively.
     */
    @NonNull
    public final ClearImageEditText etPhone;
    @NonNull
    public final ClearImageEditText etPwd;
    @NonNull
    public final ClearImageEditText etPwdConfirm;
    @NonNull
    public final ImageView ivLogo;
    /**
     * Both eye fields are AppCompatCheckBox, and bind assigns the lookup to that type, so a layout
     * that puts some other view under iv_pwd_confirm_eye or iv_pwd_eye makes bind throw
     * ClassCastException rather than return.
     */
    @NonNull
    public final AppCompatCheckBox ivPwdConfirmEye;
    @NonNull
    public final AppCompatCheckBox ivPwdEye;
    @NonNull
    public final RecyclerView rvGuide;
    @NonNull
    public final TextView tvPhoneHint;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvPwdCodeHint;
    @NonNull
    public final TextView tvPwdConfirmHint;
    @NonNull
    public final TextView tvPwdTips;
    @NonNull
    public final TextView tvRegisterHint;
    @NonNull
    public final TextView tvToLogin;
    /**
     * span1, span2 and span3 hold the plain views under v_span1, v_span2 and v_span3; the fields
     * drop the v prefix that the ids and constructor parameters carry.
     */
    @NonNull
    public final View span1;
    @NonNull
    public final View span2;
    @NonNull
    public final View span3;

    /**
     * Twenty parameters, with seven TextViews in a row from tvPhoneHint to tvToLogin; the call at
     * the end of bind must list them in exactly this order, because a swap between same-typed
     * arguments compiles and silently binds the wrong view.
     */
    private RegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnNext,
            @NonNull CheckBox cbAgree,
            @NonNull ClearImageEditText etPhone,
            @NonNull ClearImageEditText etPwd,
            @NonNull ClearImageEditText etPwdConfirm,
            @NonNull ImageView ivLogo,
            @NonNull AppCompatCheckBox ivPwdConfirmEye,
            @NonNull AppCompatCheckBox ivPwdEye,
            @NonNull RecyclerView rvGuide,
            @NonNull TextView tvPhoneHint,
            @NonNull TextView tvProtocol,
            @NonNull TextView tvPwdCodeHint,
            @NonNull TextView tvPwdConfirmHint,
            @NonNull TextView tvPwdTips,
            @NonNull TextView tvRegisterHint,
            @NonNull TextView tvToLogin,
            @NonNull View vSpan1,
            @NonNull View vSpan2,
            @NonNull View vSpan3) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cbAgree = cbAgree;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etPwdConfirm = etPwdConfirm;
        this.ivLogo = ivLogo;
        this.ivPwdConfirmEye = ivPwdConfirmEye;
        this.ivPwdEye = ivPwdEye;
        this.rvGuide = rvGuide;
        this.tvPhoneHint = tvPhoneHint;
        this.tvProtocol = tvProtocol;
        this.tvPwdCodeHint = tvPwdCodeHint;
        this.tvPwdConfirmHint = tvPwdConfirmHint;
        this.tvPwdTips = tvPwdTips;
        this.tvRegisterHint = tvRegisterHint;
        this.tvToLogin = tvToLogin;
        this.span1 = vSpan1;
        this.span2 = vSpan2;
        this.span3 = vSpan3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container layout params, so its layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params matching that
        // parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup so that, when a lookup returns null and breaks out,
        // id names that child. With nineteen lookups in a row, only the first absent one is
        // reported: if cb_agree and tv_to_login are both missing, the search stops at cb_agree,
        // the second lookup, and tv_to_login is never reached.
        missingId: {
        id = R.id.btn_next;
        Button btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            break missingId;
        }
        id = R.id.cb_agree;
        CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
        if (cbAgree == null) {
            break missingId;
        }
        id = R.id.et_phone;
        ClearImageEditText etPhone = ViewBindings.findChildViewById(rootView, id);
        if (etPhone == null) {
            break missingId;
        }
        id = R.id.et_pwd;
        ClearImageEditText etPwd = ViewBindings.findChildViewById(rootView, id);
        if (etPwd == null) {
            break missingId;
        }
        id = R.id.et_pwd_confirm;
        ClearImageEditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
        if (etPwdConfirm == null) {
            break missingId;
        }
        id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            break missingId;
        }
        id = R.id.iv_pwd_confirm_eye;
        AppCompatCheckBox ivPwdConfirmEye = ViewBindings.findChildViewById(rootView, id);
        if (ivPwdConfirmEye == null) {
            break missingId;
        }
        id = R.id.iv_pwd_eye;
        AppCompatCheckBox ivPwdEye = ViewBindings.findChildViewById(rootView, id);
        if (ivPwdEye == null) {
            break missingId;
        }
        id = R.id.rv_guide;
        RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
        if (rvGuide == null) {
            break missingId;
        }
        id = R.id.tv_phone_hint;
        TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
        if (tvPhoneHint == null) {
            break missingId;
        }
        id = R.id.tv_protocol;
        TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
        if (tvProtocol == null) {
            break missingId;
        }
        id = R.id.tv_pwd_code_hint;
        TextView tvPwdCodeHint = ViewBindings.findChildViewById(rootView, id);
        if (tvPwdCodeHint == null) {
            break missingId;
        }
        id = R.id.tv_pwd_confirm_hint;
        TextView tvPwdConfirmHint = ViewBindings.findChildViewById(rootView, id);
        if (tvPwdConfirmHint == null) {
            break missingId;
        }
        id = R.id.tv_pwd_tips;
        TextView tvPwdTips = ViewBindings.findChildViewById(rootView, id);
        if (tvPwdTips == null) {
            break missingId;
        }
        id = R.id.tv_register_hint;
        TextView tvRegisterHint = ViewBindings.findChildViewById(rootView, id);
        if (tvRegisterHint == null) {
            break missingId;
        }
        id = R.id.tv_to_login;
        TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvToLogin == null) {
            break missingId;
        }
        id = R.id.v_span1;
        View vSpan1 = ViewBindings.findChildViewById(rootView, id);
        if (vSpan1 == null) {
            break missingId;
        }
        id = R.id.v_span2;
        View vSpan2 = ViewBindings.findChildViewById(rootView, id);
        if (vSpan2 == null) {
            break missingId;
        }
        id = R.id.v_span3;
        View vSpan3 = ViewBindings.findChildViewById(rootView, id);
        if (vSpan3 == null) {
            break missingId;
        }
        // Reached only when all nineteen lookups succeeded; the cast to ConstraintLayout throws
        // ClassCastException if bind was given a root of another type.
        return new RegisterBinding((ConstraintLayout) rootView, btnNext, cbAgree, etPhone, etPwd,
                etPwdConfirm, ivLogo, ivPwdConfirmEye, ivPwdEye, rvGuide, tvPhoneHint, tvProtocol,
                tvPwdCodeHint, tvPwdConfirmHint, tvPwdTips, tvRegisterHint, tvToLogin, vSpan1, vSpan2,
                vSpan3);
        }
        // The numeric id is turned into its resource name, such as <package>:id/cb_agree, so the
        // message says which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
