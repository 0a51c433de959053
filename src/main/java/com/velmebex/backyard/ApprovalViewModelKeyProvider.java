/*
 * Dagger factory for the view-model key string that MainViewModel_HiltModules.KeyModule provides.
 * get() and provide() both return that key, and create() always returns one shared instance.
 */
package com.velmebex.backyard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApprovalViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApprovalViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method throws here rather than being passed on as a key.
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create(), which builds the instance lazily.
   */
  private static final class InstanceHolder {
    private static final ApprovalViewModelKeyProvider INSTANCE = new ApprovalViewModelKeyProvider();
  }
}
