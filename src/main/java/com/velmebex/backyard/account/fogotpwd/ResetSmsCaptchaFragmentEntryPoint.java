/*
 * Exposes one method from the fragment component that fills ResetSmsCaptchaFragment's injected
 * fields; Hilt_ResetSmsCaptchaFragment casts its component to this type to call it.
 */
package com.velmebex.backyard.account.fogotpwd;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ResetSmsCaptchaFragment.class)
public interface ResetSmsCaptchaFragmentEntryPoint {
  void injectResetSmsCaptchaFragment(ResetSmsCaptchaFragment resetSmsCaptchaFragment);
}
