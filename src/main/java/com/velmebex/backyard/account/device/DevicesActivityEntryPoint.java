/*
 * Exposes one method from the activity component that fills DevicesActivity's injected fields;
 * Hilt_DevicesActivity casts its component to this type to call it.
 */
package com.velmebex.backyard.account.device;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = DevicesActivity.class)
public interface DevicesActivityEntryPoint {
  void injectDevicesActivity(DevicesActivity devicesActivity);
}
