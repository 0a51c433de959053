/*
 * Supplies the view model's key string from DeviceViewModelKeyModule.provide, and
 * checkNotNullFromProvides throws if that returns null. create() returns one shared instance,
 * which the nested holder class builds lazily on first access.
 */
package com.velmebex.backyard.account.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DeviceViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceViewModelModule.DeviceViewModelKeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceViewModelKeyProvider INSTANCE = new DeviceViewModelKeyProvider();
  }
}
