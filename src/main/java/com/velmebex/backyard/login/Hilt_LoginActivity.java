/*
 * Injects LoginActivity's members once its context becomes available. The constructor registers a
 * context-available listener, and that listener calls inject(). inject() treats this activity as a
 * component holder, casts the component to LoginActivity_GeneratedInjector, and calls
 * injectLoginActivity. The injected flag is set before that call, so repeated context callbacks do
 * not inject again.
 */
package com.velmebex.backyard.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_LoginActivity() {
    super();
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

  /**
   * Injects the activity's members once through its generated component.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
