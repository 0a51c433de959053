package com.velmebex;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Cast target for the activity component when FhrShellActivity injects itself.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = FhrShellActivity.class)
public interface FhrShellActivityInjector {
    void injectFhrShellActivity(FhrShellActivity fhrShellActivity);
}
