/*
 * Declares the Hilt entry point in the fragment component that
 * Hilt_InputBindEmailFragment.inject() casts its component to, in order to inject an
 * InputBindEmailFragment.
 */
package com.velmebex.backyard.account.bindemail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InputBindEmailFragment.class
)
public interface InputBindEmailFragmentEntryPoint {
  void injectInputBindEmailFragment(InputBindEmailFragment inputBindEmailFragment);
}
