/*
 * Registers AttendanceViewModel with Hilt's view-model lookup through two modules in different
 * components. KeyModule adds the class-name string to the key set held at activity-retained scope,
 * and BindsModule puts the view model into the string-keyed map in the view-model component.
 */
package com.velmebex.backyard.attendance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

@OriginatingElement(
    topLevelClass = AttendanceViewModel.class
)
public final class AttendanceViewModel_HiltModules {
  private AttendanceViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds exactly; a key that appears in only one of the two
      // places breaks the pairing.
      return "com.velmebex.backyard.attendance.AttendanceViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.velmebex.backyard.attendance.AttendanceViewModel")
    public abstract ViewModel binds(AttendanceViewModel vm);
  }
}
