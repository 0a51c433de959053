/*
 * Hilt entry point in the activity component. Hilt_LocationActivity casts its generated component
 * to this interface and calls injectLocationActivity once to fill LocationActivity's injected
 * members.
 */
package com.velmebex.backyard.attendance.loaction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LocationActivity_GeneratedInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
