/*
 * Binds a ConstraintLayout root to twelve required children: a TitleBar, six AppCompatEditText
 * fields and five TextViews. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up each child in a fixed order and constructs the object only after all twelve are
 * found. A binding that exists therefore never holds a null field, and an incomplete layout
 * instead ends in a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

/**
 * View binding for fragment_sms_captcha.xml.
 */
public final class SmsCaptchaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;
    /**
     * tvCode1 to tvCode6 are edit texts despite their tv prefix, bound in order from tv_code_1 to
     * tv_code_6, so the digit in each field name matches the digit in its id.
     */
    @NonNull
    public final AppCompatEditText tvCode1;
    @NonNull
    public final AppCompatEditText tvCode2;
    @NonNull
    public final AppCompatEditText tvCode3;
    @NonNull
    public final AppCompatEditText tvCode4;
    @NonNull
    public final AppCompatEditText tvCode5;
    @NonNull
    public final AppCompatEditText tvCode6;
    @NonNull
    public final TextView tvInputHint;
    /**
     * Holds the view under tv_not_receive; unlike its neighbours, the field name does not follow
     * the id.
     */
    @NonNull
    public final TextView notReceiveText;
    @NonNull
    public final TextView tvResend;
    @NonNull
    public final TextView tvSendPhone;
    @NonNull
    public final TextView tvVerifyHint;

    /**
     * Thirteen parameters, with six AppCompatEditText and then five TextView arguments in a row;
     * the call in bind must keep this exact order, as swapping two same-typed arguments still
     * compiles but wires the wrong view.
     */
    private SmsCaptchaBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar tbTitle,
            @NonNull AppCompatEditText tvCode1,
            @NonNull AppCompatEditText tvCode2,
            @NonNull AppCompatEditText tvCode3,
            @NonNull AppCompatEditText tvCode4,
            @NonNull AppCompatEditText tvCode5,
            @NonNull AppCompatEditText tvCode6,
            @NonNull TextView tvInputHint,
            @NonNull TextView tvNotReceive,
            @NonNull TextView tvResend,
            @NonNull TextView tvSendPhone,
            @NonNull TextView tvVerifyHint) {
        this.rootView = rootView;
        this.titleBar = tbTitle;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
        this.tvCode5 = tvCode5;
        this.tvCode6 = tvCode6;
        this.tvInputHint = tvInputHint;
        this.notReceiveText = tvNotReceive;
        this.tvResend = tvResend;
        this.tvSendPhone = tvSendPhone;
        this.tvVerifyHint = tvVerifyHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have no container to build layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater never attaches; the parent, if given, only shapes
        // layout params, and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sms_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsCaptchaBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so the break leaves id on the first gap. Example: with
        // tv_code_3 and tv_resend both absent, the fourth lookup, tv_code_3, breaks out and id
        // names it; tv_resend is never searched.
        missingId: {
        id = R.id.tb_title;
        TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
        if (tbTitle == null) {
            break missingId;
        }
        id = R.id.tv_code_1;
        AppCompatEditText tvCode1 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode1 == null) {
            break missingId;
        }
        id = R.id.tv_code_2;
        AppCompatEditText tvCode2 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode2 == null) {
            break missingId;
        }
        id = R.id.tv_code_3;
        AppCompatEditText tvCode3 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode3 == null) {
            break missingId;
        }
        id = R.id.tv_code_4;
        AppCompatEditText tvCode4 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode4 == null) {
            break missingId;
        }
        id = R.id.tv_code_5;
        AppCompatEditText tvCode5 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode5 == null) {
            break missingId;
        }
        id = R.id.tv_code_6;
        AppCompatEditText tvCode6 = ViewBindings.findChildViewById(rootView, id);
        if (tvCode6 == null) {
            break missingId;
        }
        id = R.id.tv_input_hint;
        TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
        if (tvInputHint == null) {
            break missingId;
        }
        id = R.id.tv_not_receive;
        TextView tvNotReceive = ViewBindings.findChildViewById(rootView, id);
        if (tvNotReceive == null) {
            break missingId;
        }
        id = R.id.tv_resend;
        TextView tvResend = ViewBindings.findChildViewById(rootView, id);
        if (tvResend == null) {
            break missingId;
        }
        id = R.id.tv_send_phone;
        TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvSendPhone == null) {
            break missingId;
        }
        id = R.id.tv_verify_hint;
        TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
        if (tvVerifyHint == null) {
            break missingId;
        }
        // Runs only when all twelve lookups returned non-null; the cast throws ClassCastException
        // if the root passed to bind is not a ConstraintLayout.
        return new SmsCaptchaBinding((ConstraintLayout) rootView, tbTitle, tvCode1, tvCode2, tvCode3,
                tvCode4, tvCode5, tvCode6, tvInputHint, tvNotReceive, tvResend, tvSendPhone,
                tvVerifyHint);
        }
        // The id is turned into a name such as <package>:id/tv_code_3, so the message identifies
        // the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
