package com.velmebex.backyard.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on each fragment's component that fills the injected members of GuideFragment.
 */
@OriginatingElement(
    topLevelClass = GuideFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface GuideFragmentComponent {
  void injectGuideFragment(GuideFragment guideFragment);
}
