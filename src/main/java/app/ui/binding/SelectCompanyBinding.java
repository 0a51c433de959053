/*
 * Binds a ConstraintLayout root to a RecyclerView, a TitleBar and two TextViews, all required.
 * Both inflate overloads inflate the layout and end in bind; bind finds each child in turn and
 * builds the object only when all four exist, otherwise throwing a NullPointerException with the
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

/**
 * View binding for fragment_select_company.xml.
 */
public final class SelectCompanyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names differ from the ids: companyList holds the view under rv_company and titleBar
     * the one under tb_title.
     */
    @NonNull
    public final RecyclerView companyList;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvHintS;

    /**
     * tvHint and tvHintS are both TextView and must stay in this order in the call from bind; a
     * swap compiles but binds each field to the other's view.
     */
    private SelectCompanyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCompany,
            @NonNull TitleBar tbTitle,
            @NonNull TextView tvHint,
            @NonNull TextView tvHintS) {
        this.rootView = rootView;
        this.companyList = rvCompany;
        this.titleBar = tbTitle;
        this.tvHint = tvHint;
        this.tvHintS = tvHintS;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_select_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCompanyBinding bind(@NonNull View rootView) {
        int id;
        // If tb_title is absent, id holds tb_title at the break, so the message names it, and
        // tv_hint and tv_hint_s are not searched.
        missingId: {
        id = R.id.rv_company;
        RecyclerView rvCompany = ViewBindings.findChildViewById(rootView, id);
        if (rvCompany == null) {
            break missingId;
        }
        id = R.id.tb_title;
        TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
        if (tbTitle == null) {
            break missingId;
        }
        id = R.id.tv_hint;
        TextView tvHint = ViewBindings.findChildViewById(rootView, id);
        if (tvHint == null) {
            break missingId;
        }
        id = R.id.tv_hint_s;
        TextView tvHintS = ViewBindings.findChildViewById(rootView, id);
        if (tvHintS == null) {
            break missingId;
        }
        return new SelectCompanyBinding((ConstraintLayout) rootView, rvCompany, tbTitle, tvHint,
                tvHintS);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
