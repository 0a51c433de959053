/*
 * Builds a DeviceViewModel on each get() by pulling a DeviceRepository from the held provider and
 * handing it to newInstance. The provider is asked again on every get(), and create() only wraps a
 * provider in a new factory.
 */
package com.velmebex.backyard.account.device;

import com.velmebex.express.device.DeviceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceViewModelFactory implements Factory<DeviceViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  public DeviceViewModelFactory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeviceViewModelFactory create(Provider<DeviceRepository> repositoryProvider) {
    return new DeviceViewModelFactory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without going through a
   * provider.
   */
  public static DeviceViewModel newInstance(DeviceRepository repository) {
    return new DeviceViewModel(repository);
  }
}
