package com.velmebex.backyard.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velmebex.FhrShellActivity;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for AccountManagerActivity. The inject step casts this to AccountManagerActivity, so only that class may
 * extend it.
 */
public abstract class Hilt_AccountManagerActivity extends FhrShellActivity {
  private boolean injected = false;

  Hilt_AccountManagerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when the activity's context becomes available, so members are injected
    // before the rest of onCreate uses them.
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
    if (!injected) {
      // The flag is set before injecting, so repeated calls never inject twice.
      injected = true;
      AccountManagerActivityInjector entryPoint =
          (AccountManagerActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      entryPoint.injectAccountManagerActivity(((AccountManagerActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
