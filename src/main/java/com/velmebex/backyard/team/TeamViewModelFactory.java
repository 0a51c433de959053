/*
 * Creates TeamViewModel instances for Dagger. Each get pulls a repository from the stored provider
 * and passes it to newInstance, so this class caches no ViewModel itself.
 */
package com.velmebex.backyard.team;

import com.velmebex.express.team.TeamRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TeamViewModelFactory implements Factory<TeamViewModel> {
    private final Provider<TeamRepository> repositoryProvider;

    public TeamViewModelFactory(Provider<TeamRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static TeamViewModelFactory create(Provider<TeamRepository> provider) {
        return new TeamViewModelFactory(provider);
    }


    /**
     * Static path that skips the provider, for callers that already hold a TeamRepository.
     */
    public static TeamViewModel newInstance(TeamRepository teamRepository) {
        return new TeamViewModel(teamRepository);
    }

    // Provider<T>
    @Override
    public TeamViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }
}
