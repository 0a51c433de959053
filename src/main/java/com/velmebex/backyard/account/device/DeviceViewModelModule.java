/*
 * Groups two Dagger modules for DeviceViewModel. The first binds the view model into the
 * view-model map of the view-model component. The second adds the same class-name string to the
 * key set in the activity-retained component. Keep the two strings identical so that the key set
 * and the map name the same entry.
 */
package com.velmebex.backyard.account.device;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = DeviceViewModel.class
)
public final class DeviceViewModelModule {
  /**
   * The outer class only groups the modules, and its private constructor keeps it from being
   * instantiated.
   */
  private DeviceViewModelModule() {}

  // Binds DeviceViewModel into the map of Hilt view models under its class name.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class DeviceViewModelBindsModule {
    private DeviceViewModelBindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.velmebex.backyard.account.device.DeviceViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceViewModel vm);
  }

  // Registers the class name among the keys of Hilt view models.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class DeviceViewModelKeyModule {
    private DeviceViewModelKeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.velmebex.backyard.account.device.DeviceViewModel";
    }
  }
}
