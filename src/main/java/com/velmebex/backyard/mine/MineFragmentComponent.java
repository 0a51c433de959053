/*
 * Entry point that the MineFragment base class casts its fragment component to, so it can inject
 * the fragment's members.
 */
package com.velmebex.backyard.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MineFragmentComponent {
  void injectMineFragment(MineFragment mineFragment);
}
