package com.velmebex.backyard.guide;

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
    topLevelClass = GuideViewModel.class
)
public final class GuideViewModel_HiltModules {
  private GuideViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts GuideViewModel into the view-model map under its class name, which must match the key
     * in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmebex.backyard.guide.GuideViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GuideViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the same key at activity-retained scope so the view-model factory knows
     * GuideViewModel is injectable.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.velmebex.backyard.guide.GuideViewModel";
    }
  }
}
