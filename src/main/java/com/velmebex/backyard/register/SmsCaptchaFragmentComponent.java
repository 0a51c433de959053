/*
 * Entry point that the SmsCaptchaFragment base class casts its fragment component to, so it can
 * inject that fragment's members.
 */
package com.velmebex.backyard.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SmsCaptchaFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SmsCaptchaFragmentComponent {
  void injectSmsCaptchaFragment(SmsCaptchaFragment smsCaptchaFragment);
}
