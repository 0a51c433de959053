/*
 * Dagger factory that builds an AttendanceRepository around an AttendanceDataSource; unlike the
 * data-source factory it keeps a provider, so create returns a new factory each time.
 */
package com.velmebex.backyard.attendance.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AttendanceRepository_Factory implements Factory<AttendanceRepository> {
  private final Provider<AttendanceDataSource> dataSourceProvider;

  public AttendanceRepository_Factory(Provider<AttendanceDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AttendanceRepository get() {
    // The provider is asked on every get, so repository instances share a data source only if that
    // provider returns the same one.
    return newInstance(dataSourceProvider.get());
  }

  public static AttendanceRepository_Factory create(
      Provider<AttendanceDataSource> dataSourceProvider) {
    return new AttendanceRepository_Factory(dataSourceProvider);
  }

  public static AttendanceRepository newInstance(AttendanceDataSource dataSource) {
    return new AttendanceRepository(dataSource);
  }
}
