/*
 * Dagger factory that builds a TeamDataSource around the Retrofit instance its provider supplies;
 * get resolves the provider and calls newInstance.
 */
package com.velmebex.express.team;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class TeamDataSource_Factory implements Factory<TeamDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public TeamDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamDataSource get() {
    // Builds a new object on every call, so whether the Retrofit is shared depends on how the
    // provider is scoped.
    return newInstance(retrofitProvider.get());
  }

  public static TeamDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TeamDataSource_Factory(retrofitProvider);
  }

  public static TeamDataSource newInstance(Retrofit retrofit) {
    return new TeamDataSource(retrofit);
  }
}
