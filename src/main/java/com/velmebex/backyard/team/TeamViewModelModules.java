/*
 * Registers TeamViewModel with Hilt in two parts. The binds module adds it to the ViewModel map in
 * the ViewModel component, keyed by its class-name string. The key-set module adds that same
 * string to the key set in the activity-retained component. The two strings must stay identical,
 * because the key is what links a requested ViewModel to its map entry.
 */
package com.velmebex.backyard.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

@OriginatingElement(topLevelClass = TeamViewModel.class)
public final class TeamViewModelModules {

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class TeamViewModelBindsModule {
        private TeamViewModelBindsModule() {
        }

        // Maps the concrete TeamViewModel, typed as ViewModel, under the string key; no instance
        // is created until the map entry is requested.
        @Binds
        @IntoMap
        @StringKey("com.velmebex.backyard.team.TeamViewModel")
        @HiltViewModelMap
        public abstract ViewModel binds(TeamViewModel teamViewModel);
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class TeamViewModelKeySetModule {
        private TeamViewModelKeySetModule() {
        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            // Must match the StringKey on the binds method above, or the key set and the map will
            // not line up.
            return "com.velmebex.backyard.team.TeamViewModel";
        }
    }

    private TeamViewModelModules() {
    }
}
