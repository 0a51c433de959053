/*
 * Fragment-component entry point. Its injectCaptchaLoginInputFragment method asks the component to
 * fill the injected fields of a CaptchaLoginInputFragment.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CaptchaLoginInputFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CaptchaLoginInputFragment_GeneratedInjector {
  void injectCaptchaLoginInputFragment(CaptchaLoginInputFragment captchaLoginInputFragment);
}
