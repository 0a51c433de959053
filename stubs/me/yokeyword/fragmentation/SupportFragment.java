// Stand-in for me.yokeyword:fragmentation (Fragmentation, not served by any registry): the base
// fragment. Only the members the app calls, doing their work with the FragmentManager the fragment
// sits in: start adds the new fragment to the same container and hides this one, on the back stack.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) requireActivity();
    }

    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Pops this fragment and starts toFragment in its place. */
    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fm = getParentFragmentManager();
        SupportFragment pre = getPreFragment();
        String tag = toFragment.getClass().getName();
        fm.popBackStack();
        FragmentTransaction ft = fm.beginTransaction();
        if (pre != null) ft.hide(pre);
        ft.add(getId(), toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Like start; when toFragment goes away, this gets onFragmentResult with its result. */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mResultTarget != null) {
            SupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getParentFragmentManager().beginTransaction()
                .replace(getId(), toFragment, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** The SupportFragment added before this one to the same FragmentManager, or null. */
    @Nullable
    public SupportFragment getPreFragment() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    /** Return true to take the back press; false passes it on to the parent and the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void hideSoftInput() {
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /** The innermost visible SupportFragment of fm, looking into child fragments. */
    @Nullable
    static Fragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                Fragment child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : f;
            }
        }
        return null;
    }
}
