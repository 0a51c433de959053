package com.velmebex.backyard.attendance.loaction;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects LocationActivity from the activity component, once, when it gets its context (the
 * FhrShellActivity constructor registers that).
 */
public abstract class Hilt_LocationActivity extends FhrShellActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LocationActivity_GeneratedInjector) generatedComponent()).injectLocationActivity(UnsafeCasts.<LocationActivity>unsafeCast(this));
        }
    }
}
