/*
 * Exposes one method from the fragment component that fills ResetEmailCaptchaFragment's injected
 * fields; Hilt_ResetEmailCaptchaFragment casts its component to this type to call it.
 */
package com.velmebex.backyard.account.fogotpwd;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ResetEmailCaptchaFragment.class)
public interface ResetEmailCaptchaFragmentEntryPoint {
  void injectResetEmailCaptchaFragment(ResetEmailCaptchaFragment resetEmailCaptchaFragment);
}
