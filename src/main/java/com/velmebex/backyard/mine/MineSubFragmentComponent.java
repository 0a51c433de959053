/*
 * Entry point that the MineSubFragment base class casts its fragment component to, so it can
 * inject that fragment.
 */
package com.velmebex.backyard.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineSubFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MineSubFragmentComponent {
  void injectMineSubFragment(MineSubFragment mineSubFragment);
}
