/*
 * Supplies the ViewModel key string contributed by TeamViewModelKeySetModule. The factory is a
 * singleton created lazily through InstanceHolder, and get delegates to the static provide.
 */
package com.velmebex.backyard.team;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TeamViewModelKeyFactory implements Factory<String> {
    public static TeamViewModelKeyFactory create() {
        return InstanceHolder.instance;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null key.
        return Preconditions.checkNotNullFromProvides(TeamViewModelModules.TeamViewModelKeySetModule.provide());
    }

    @Override // Provider<T>
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final TeamViewModelKeyFactory instance = new TeamViewModelKeyFactory();

        private InstanceHolder() {
        }
    }
}
