/*
 * Supplies a DeviceRepository for dependency injection. It obtains a DeviceDatasource from the
 * injected provider and passes it to the repository constructor.
 */
package com.velmebex.express.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<DeviceDatasource> datasourceProvider;

  public DeviceRepositoryFactory(Provider<DeviceDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public DeviceRepository get() {
    // A new repository is built on every call. Whether repositories share a data source depends on
    // what the provider returns.
    return newInstance(datasourceProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<DeviceDatasource> datasourceProvider) {
    return new DeviceRepositoryFactory(datasourceProvider);
  }

  public static DeviceRepository newInstance(DeviceDatasource datasource) {
    return new DeviceRepository(datasource);
  }
}
