package com.velmebex.backyard.account.bindphone;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(g9.c_2.class)
@OriginatingElement(
    topLevelClass = InputBindPhoneFragment.class
)
public interface InputBindPhoneFragmentEntryPoint {
  /**
   * Called by Hilt_InputBindPhoneFragment.inject() to fill in the fragment's injected members.
   */
  void injectInputBindPhoneFragment(InputBindPhoneFragment inputBindPhoneFragment);
}
