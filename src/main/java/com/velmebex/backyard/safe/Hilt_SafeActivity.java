/*
 * Base for SafeActivity that injects it through SafeActivityInjector once a context becomes
 * available. The listener is registered in the constructor, so it is in place before creation
 * begins. The injected flag turns every later inject call into a no-op.
 */
package com.velmebex.backyard.safe;

import android.content.Context;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SafeActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_SafeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The component comes from casting this to GeneratedComponentManagerHolder, which this class
      // does not implement itself, so the class or an ancestor must.
      injected = true;
      ((SafeActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSafeActivity((SafeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
