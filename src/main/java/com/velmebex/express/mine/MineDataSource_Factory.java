/*
 * Dagger factory that builds a MineDataSource around the Retrofit instance its provider supplies;
 * get resolves the provider and calls newInstance.
 */
package com.velmebex.express.mine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class MineDataSource_Factory implements Factory<MineDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public MineDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MineDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static MineDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MineDataSource_Factory(retrofitProvider);
  }

  /**
   * Static entry point used by get, and usable on its own to build the source without going
   * through a provider.
   */
  public static MineDataSource newInstance(Retrofit retrofit) {
    return new MineDataSource(retrofit);
  }
}
