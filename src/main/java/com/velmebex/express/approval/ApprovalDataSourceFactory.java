/*
 * Supplies an ApprovalDataSource for dependency injection. Each get call takes a Retrofit from the
 * injected provider and builds a new data source from it. create wraps a provider in a factory,
 * and newInstance builds from a Retrofit the caller supplies.
 */
package com.velmebex.express.approval;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ApprovalDataSourceFactory implements Factory<ApprovalDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public ApprovalDataSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApprovalDataSource get() {
    // Nothing is cached here, so every call creates a separate instance.
    return newInstance(retrofitProvider.get());
  }

  public static ApprovalDataSourceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApprovalDataSourceFactory(retrofitProvider);
  }

  public static ApprovalDataSource newInstance(Retrofit retrofit) {
    return new ApprovalDataSource(retrofit);
  }
}
