package com.velmebex.backyard.account.bindemail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(g9.c_2.class)
@OriginatingElement(
    topLevelClass = BindEmailFragment.class
)
public interface BindEmailFragmentEntryPoint {
  /**
   * Called by Hilt_BindEmailFragment.inject() to fill in the fragment's injected members.
   */
  void injectBindEmailFragment(BindEmailFragment bindEmailFragment);
}
