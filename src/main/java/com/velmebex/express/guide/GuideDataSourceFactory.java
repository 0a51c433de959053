/*
 * Supplies a GuideDataSource for dependency injection by taking a Retrofit from the injected
 * provider on each get call. create wraps a provider, and newInstance builds from a Retrofit the
 * caller supplies.
 */
package com.velmebex.express.guide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class GuideDataSourceFactory implements Factory<GuideDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public GuideDataSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GuideDataSource get() {
    // Nothing is cached, so each call builds a separate data source.
    return newInstance(retrofitProvider.get());
  }

  public static GuideDataSourceFactory create(Provider<Retrofit> retrofitProvider) {
    return new GuideDataSourceFactory(retrofitProvider);
  }

  public static GuideDataSource newInstance(Retrofit retrofit) {
    return new GuideDataSource(retrofit);
  }
}
