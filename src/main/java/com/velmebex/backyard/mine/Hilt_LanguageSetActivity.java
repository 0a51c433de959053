/*
 * Injects LanguageSetActivity's members once its context is ready. The constructor registers a
 * listener that calls inject when the context becomes available. inject then casts this activity
 * to a component holder and passes it to LanguageSetActivityComponent.
 */
package com.velmebex.backyard.mine;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LanguageSetActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_LanguageSetActivity() {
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
    // Overrides a superclass inject. The flag makes any later call, from either path, do nothing.
    if (!injected) {
      injected = true;
      ((LanguageSetActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLanguageSetActivity((LanguageSetActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
