/*
 * Supplies an ApprovalRepository for dependency injection. It asks the injected provider for an
 * ApprovalDataSource and passes that to the repository constructor.
 */
package com.velmebex.express.approval;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ApprovalRepositoryFactory implements Factory<ApprovalRepository> {
  private final Provider<ApprovalDataSource> dataSourceProvider;

  public ApprovalRepositoryFactory(Provider<ApprovalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ApprovalRepository get() {
    // A new repository is built on every call. Whether repositories share a data source depends on
    // what the provider returns.
    return newInstance(dataSourceProvider.get());
  }

  public static ApprovalRepositoryFactory create(
      Provider<ApprovalDataSource> dataSourceProvider) {
    return new ApprovalRepositoryFactory(dataSourceProvider);
  }

  public static ApprovalRepository newInstance(ApprovalDataSource dataSource) {
    return new ApprovalRepository(dataSource);
  }
}
