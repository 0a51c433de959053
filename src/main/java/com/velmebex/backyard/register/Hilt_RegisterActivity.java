/*
 * Injects RegisterActivity's members once its context is ready. The constructor registers a
 * listener that calls inject when the context becomes available. inject casts this activity to a
 * component holder and injects it through RegisterActivityComponent.
 */
package com.velmebex.backyard.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_RegisterActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Overrides a superclass inject. The flag turns every call after the first into a no-op.
    if (!injected) {
      injected = true;
      ((RegisterActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegisterActivity((RegisterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
