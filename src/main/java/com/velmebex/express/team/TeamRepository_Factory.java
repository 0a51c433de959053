/*
 * Dagger factory that builds a TeamRepository from whatever TeamDataSource its provider returns;
 * create stores the provider, and get resolves it on each call.
 */
package com.velmebex.express.team;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TeamRepository_Factory implements Factory<TeamRepository> {
  private final Provider<TeamDataSource> dataSourceProvider;

  public TeamRepository_Factory(Provider<TeamDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TeamRepository get() {
    // Resolving this provider may itself construct a new TeamDataSource and request Retrofit.
    return newInstance(dataSourceProvider.get());
  }

  public static TeamRepository_Factory create(Provider<TeamDataSource> dataSourceProvider) {
    return new TeamRepository_Factory(dataSourceProvider);
  }

  public static TeamRepository newInstance(TeamDataSource dataSource) {
    return new TeamRepository(dataSource);
  }
}
