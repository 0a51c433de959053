/*
 * Hilt entry point on the fragment component; HiltEmailCaptchaFragmentBase.inject casts its
 * component to this type and calls it to fill an EmailCaptchaFragment's injected fields.
 */
package com.velmebex.backyard.safe;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailCaptchaFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EmailCaptchaFragmentInjector {
  void injectEmailCaptchaFragment(EmailCaptchaFragment emailCaptchaFragment);
}
