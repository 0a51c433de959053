/*
 * Entry point on the fragment component; Hilt_MainFragment.inject() casts the component to it to
 * fill MainFragment's members.
 */
package com.velmebex.backyard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainFragmentInjector {
  void injectMainFragment(MainFragment mainFragment);
}
