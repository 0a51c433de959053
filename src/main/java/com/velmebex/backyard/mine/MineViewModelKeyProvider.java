/*
 * Supplies the string key that marks MineViewModel for Hilt's view model lookup, taken from
 * MineViewModelKeyModule. create always returns the one instance kept in a lazily loaded holder
 * class.
 */
package com.velmebex.backyard.mine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MineViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MineViewModelKeyProvider create() {
    return KeyProviderHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide method returns null, instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(MineViewModelModule.MineViewModelKeyModule.provide());
  }

  private static final class KeyProviderHolder {
    private static final MineViewModelKeyProvider INSTANCE = new MineViewModelKeyProvider();
  }
}
