/*
 * Exposes one method from the activity component that fills ResetPwdActivity's injected fields;
 * Hilt_ResetPwdActivity casts its component to this type to call it.
 */
package com.velmebex.backyard.account.fogotpwd;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ResetPwdActivity.class)
public interface ResetPwdActivityEntryPoint {
  void injectResetPwdActivity(ResetPwdActivity resetPwdActivity);
}
