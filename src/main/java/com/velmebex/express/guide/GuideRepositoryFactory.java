/*
 * Supplies a GuideRepository for dependency injection. It obtains a GuideDataSource from the
 * injected provider and passes it to the repository constructor.
 */
package com.velmebex.express.guide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GuideRepositoryFactory implements Factory<GuideRepository> {
  private final Provider<GuideDataSource> dataSourceProvider;

  public GuideRepositoryFactory(Provider<GuideDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GuideRepository get() {
    // A new repository is built on every call. Whether repositories share a data source depends on
    // what the provider returns.
    return newInstance(dataSourceProvider.get());
  }

  public static GuideRepositoryFactory create(Provider<GuideDataSource> dataSourceProvider) {
    return new GuideRepositoryFactory(dataSourceProvider);
  }

  public static GuideRepository newInstance(GuideDataSource dataSource) {
    return new GuideRepository(dataSource);
  }
}
