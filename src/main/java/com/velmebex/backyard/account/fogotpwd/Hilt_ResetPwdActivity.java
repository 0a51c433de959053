/*
 * Base for ResetPwdActivity that injects its fields through ResetPwdActivityEntryPoint. The
 * constructor registers a listener that calls inject as soon as a context becomes available, and
 * inject does its work only on the first call.
 */
package com.velmebex.backyard.account.fogotpwd;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ResetPwdActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_ResetPwdActivity() {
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

  // Injects the activity's members once, through its generated component.
  @Override
  protected void inject() {
    // The flag makes later calls return without injecting, whether they come from the listener or
    // from the parent class calling this override.
    if (!injected) {
      injected = true;
      ResetPwdActivityEntryPoint entryPoint =
          (ResetPwdActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      entryPoint.injectResetPwdActivity(((ResetPwdActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
