/*
 * Declares the Hilt entry point in the fragment component that Hilt_BindEmailFragment.inject()
 * casts its component to, so it can inject a BindEmailFragment.
 */
package com.velmebex.backyard.account.bindemail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BindEmailFragment.class
)
public interface BindEmailFragmentEntryPoint {
  void injectBindEmailFragment(BindEmailFragment bindEmailFragment);
}
