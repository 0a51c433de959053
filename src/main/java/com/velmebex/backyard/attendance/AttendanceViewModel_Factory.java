/*
 * Dagger factory that builds an AttendanceViewModel from a repository provider: get pulls a
 * repository from the provider on each call and hands it to newInstance, so whether the repository
 * is shared or fresh is decided by the provider.
 */
package com.velmebex.backyard.attendance;

import com.velmebex.backyard.attendance.data.AttendanceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AttendanceViewModel_Factory implements Factory<AttendanceViewModel> {
  private final Provider<AttendanceRepository> repositoryProvider;

  public AttendanceViewModel_Factory(Provider<AttendanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttendanceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AttendanceViewModel_Factory create(
      Provider<AttendanceRepository> repositoryProvider) {
    return new AttendanceViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs directly from a ready repository, bypassing any provider.
   */
  public static AttendanceViewModel newInstance(AttendanceRepository repository) {
    return new AttendanceViewModel(repository);
  }
}
