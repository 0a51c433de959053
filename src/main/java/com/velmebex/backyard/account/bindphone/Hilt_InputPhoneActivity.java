/*
 * Injects InputPhoneActivity through InputPhoneActivityEntryPoint once the activity's context is
 * available, using the component the activity exposes as a GeneratedComponentManagerHolder.
 */
package com.velmebex.backyard.account.bindphone;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

public abstract class Hilt_InputPhoneActivity extends FhrShellActivity {
    private boolean injected = false;

    Hilt_InputPhoneActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor, so injection runs as soon as the context arrives and
        // subclasses do not need to call inject().
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // After the first injection the flag makes any later call, from the listener or another
        // caller, do nothing.
        if (!injected) {
            injected = true;
            ((InputPhoneActivityEntryPoint) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInputPhoneActivity((InputPhoneActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
