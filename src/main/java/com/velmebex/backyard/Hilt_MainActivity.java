/*
 * Base for MainActivity that gives it a Hilt activity component and fills its injected members
 * once, as soon as the activity has a context. componentManager() builds the manager lazily,
 * generatedComponent() reads the component from it, and inject() casts that component to
 * MainActivityInjector.
 */
package com.velmebex.backyard;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import me.yokeyword.fragmentation.SupportActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends SupportActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager() publishes a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_MainActivity() {
    super();
    // The listener runs when the context arrives, so members are injected before the subclass's
    // onCreate body uses them.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call never injects twice.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are resolved first, and any other view model falls back to the default
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
