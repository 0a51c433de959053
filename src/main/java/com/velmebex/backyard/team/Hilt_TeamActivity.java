/*
 * Injects TeamActivity through Hilt. The constructor registers a listener, and once the activity's
 * context becomes available the listener calls inject, which runs the generated injector a single
 * time.
 */
package com.velmebex.backyard.team;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TeamActivity extends FhrShellActivity {
    private boolean injected;

    Hilt_TeamActivity() {
        this.injected = false;
        // Registered in the constructor so the listener is in place before the context becomes
        // available during creation.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TeamActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Later calls do nothing, so injection happens at most once per instance.
        if (this.injected) {
        } else {
            this.injected = true;
            ((TeamActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTeamActivity((TeamActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
