/*
 * Base fragment for screens hosted by the shell activity. onCreateView builds the root view from
 * getLayoutRes or getLayoutView, and onViewCreated then passes that view to the subclass through
 * onViewPrepared.
 */
package com.velmebex.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.velmebex.core.activity.ProxyActivity;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment2 extends SupportFragment {

    public final ProxyActivity getProxyActivity() {
        // Casts the host that SupportFragment stores, so a host that is not a ProxyActivity throws
        // ClassCastException here.
        return (ProxyActivity) _mActivity;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 is the "no resource" marker that the default getLayoutRes returns. Inflating with
        // attachToRoot false leaves attaching the view to the fragment machinery.
        if (getLayoutRes() != -1)
            return inflater.inflate(getLayoutRes(), container, false);
        // getLayoutView is called twice on this path, so the view returned is the one from the
        // second call.
        if (getLayoutView() == null)
            throw new IllegalArgumentException("you should provide layout resource or layout view by getLayoutRes() / getLayoutView()");
        return getLayoutView();
    }

    protected void closeInputMethodPanel(View view) {
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the keyboard is hidden whether it was shown explicitly or implicitly; the
        // view only supplies the window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass setup runs only after the superclass has processed the new view.
        onViewPrepared(view, savedInstanceState);
    }

    protected abstract void onViewPrepared(View view, Bundle savedInstanceState);

    public int getLayoutRes() {
        return -1;
    }

    public View getLayoutView() {
        return null;
    }

    /**
     * The shell activity offers each touch here first; returning true consumes it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This default never consumes a touch, so the activity handles every touch unless a
        // subclass overrides it.
        return false;
    }
}
