/*
 * Dagger factory that builds a LoginDataSource around a Retrofit instance; create wraps the
 * provider, and get resolves it and passes it to newInstance.
 */
package com.velmebex.express.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LoginDataSource_Factory implements Factory<LoginDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public LoginDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginDataSource get() {
    // Builds a new object on every call, so whether the Retrofit is shared depends on how the
    // provider is scoped.
    return newInstance(retrofitProvider.get());
  }

  public static LoginDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LoginDataSource_Factory(retrofitProvider);
  }

  public static LoginDataSource newInstance(Retrofit retrofit) {
    return new LoginDataSource(retrofit);
  }
}
