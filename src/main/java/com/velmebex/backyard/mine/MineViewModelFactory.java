/*
 * Builds MineViewModel from a MineRepository provider. get asks the provider for a repository on
 * each call and passes it to newInstance, so every get returns a new view model.
 */
package com.velmebex.backyard.mine;

import com.velmebex.express.mine.MineRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineViewModelFactory implements Factory<MineViewModel> {
  private final Provider<MineRepository> repositoryProvider;

  public MineViewModelFactory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static factory. It wraps the provider without calling it, so no repository is fetched until
   * get runs.
   */
  public static MineViewModelFactory create(Provider<MineRepository> repositoryProvider) {
    return new MineViewModelFactory(repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold a repository.
   */
  public static MineViewModel newInstance(MineRepository repository) {
    return new MineViewModel(repository);
  }
}
