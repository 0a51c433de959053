package com.velmebex.backyard.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on each activity's component that fills the injected members of GuideActivity.
 */
@OriginatingElement(
    topLevelClass = GuideActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface GuideActivityComponent {
  void injectGuideActivity(GuideActivity guideActivity);
}
