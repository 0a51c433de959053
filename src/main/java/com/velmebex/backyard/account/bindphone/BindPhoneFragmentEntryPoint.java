/*
 * Declares the Hilt entry point in the fragment component that Hilt_BindPhoneFragment.inject()
 * casts its component to, in order to inject a BindPhoneFragment.
 */
package com.velmebex.backyard.account.bindphone;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BindPhoneFragment.class
)
public interface BindPhoneFragmentEntryPoint {
  void injectBindPhoneFragment(BindPhoneFragment bindPhoneFragment);
}
