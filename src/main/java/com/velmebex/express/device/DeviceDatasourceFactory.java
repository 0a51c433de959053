/*
 * Supplies a DeviceDatasource for dependency injection by taking a Retrofit from the injected
 * provider on each get call. create wraps a provider, and newInstance builds from a Retrofit the
 * caller supplies.
 */
package com.velmebex.express.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DeviceDatasourceFactory implements Factory<DeviceDatasource> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceDatasourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceDatasource get() {
    // Nothing is cached, so each call builds a separate data source.
    return newInstance(retrofitProvider.get());
  }

  public static DeviceDatasourceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceDatasourceFactory(retrofitProvider);
  }

  public static DeviceDatasource newInstance(Retrofit retrofit) {
    return new DeviceDatasource(retrofit);
  }
}
