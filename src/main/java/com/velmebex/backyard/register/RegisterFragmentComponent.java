/*
 * Entry point that the RegisterFragment base class casts its fragment component to, so it can
 * inject that fragment's members.
 */
package com.velmebex.backyard.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface RegisterFragmentComponent {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
