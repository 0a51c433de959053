/*
 * Hilt entry point on the activity component; Hilt_SafeActivity.inject casts its component to this
 * type to inject a SafeActivity.
 */
package com.velmebex.backyard.safe;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SafeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SafeActivityInjector {
  void injectSafeActivity(SafeActivity safeActivity);
}
