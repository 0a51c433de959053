/*
 * Dagger factory that builds a MineRepository from whatever MineDataSource its provider returns;
 * create stores the provider, and get resolves it on each call.
 */
package com.velmebex.express.mine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineRepository_Factory implements Factory<MineRepository> {
  private final Provider<MineDataSource> dataSourceProvider;

  public MineRepository_Factory(Provider<MineDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MineRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static MineRepository_Factory create(Provider<MineDataSource> dataSourceProvider) {
    return new MineRepository_Factory(dataSourceProvider);
  }

  /**
   * A constructor result cannot be null, so no Preconditions check is applied here, unlike in the
   * module-backed factories.
   */
  public static MineRepository newInstance(MineDataSource dataSource) {
    return new MineRepository(dataSource);
  }
}
