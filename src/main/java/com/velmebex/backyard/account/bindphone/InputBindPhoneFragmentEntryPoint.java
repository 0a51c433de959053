/*
 * Declares the Hilt entry point in the fragment component that
 * Hilt_InputBindPhoneFragment.inject() casts its component to, so it can inject an
 * InputBindPhoneFragment.
 */
package com.velmebex.backyard.account.bindphone;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InputBindPhoneFragment.class
)
public interface InputBindPhoneFragmentEntryPoint {
  void injectInputBindPhoneFragment(InputBindPhoneFragment inputBindPhoneFragment);
}
