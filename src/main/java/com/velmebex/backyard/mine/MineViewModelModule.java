/*
 * Registers MineViewModel with Hilt's view model support through two nested modules. One binds the
 * view model into a string-keyed map inside the view model component. The other adds the same
 * class name to a key set in the activity-retained component.
 */
package com.velmebex.backyard.mine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = MineViewModel.class
)
public final class MineViewModelModule {
  /**
   * Private constructor. The class only holds the nested modules.
   */
  private MineViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MineViewModelBindsModule {
    private MineViewModelBindsModule() {
    }

    /**
     * This map key and the string in MineViewModelKeyModule are the same class name, so changing
     * one means changing the other.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.velmebex.backyard.mine.MineViewModel")
    public abstract ViewModel binds(MineViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MineViewModelKeyModule {
    private MineViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the map key in MineViewModelBindsModule.
      return "com.velmebex.backyard.mine.MineViewModel";
    }
  }
}
