/*
 * Dagger factory that builds a LoginRepository from a LoginDataSource provider, in the same way
 * the data-source factory builds that source from Retrofit.
 */
package com.velmebex.express.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginDataSource> dataSourceProvider;

  public LoginRepository_Factory(Provider<LoginDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    // Resolving this provider may itself construct a new LoginDataSource, which in turn requests
    // Retrofit.
    return newInstance(dataSourceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginDataSource> dataSourceProvider) {
    return new LoginRepository_Factory(dataSourceProvider);
  }

  public static LoginRepository newInstance(LoginDataSource dataSource) {
    return new LoginRepository(dataSource);
  }
}
