/*
 * Fragment-component entry point. Its injectCaptchaLoginFragment method asks the component to fill
 * the injected fields of a CaptchaLoginFragment.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CaptchaLoginFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CaptchaLoginFragment_GeneratedInjector {
  void injectCaptchaLoginFragment(CaptchaLoginFragment captchaLoginFragment);
}
