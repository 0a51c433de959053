/*
 * Injects PwdSetActivity, which extends this class, once. The constructor registers a
 * context-available listener that calls inject, and inject asks the activity's component holder
 * for its component and passes the activity to the activity injector.
 */
package com.velmebex.backyard.account.resetpwd;

import android.content.Context;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PwdSetActivity extends FhrShellActivity {
    /**
     * Keeps inject to a single run even if the listener or an overriding call reaches it again.
     */
    private boolean injected = false;

    Hilt_PwdSetActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs as soon as the activity has a context.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PwdSetActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPwdSetActivity((PwdSetActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
