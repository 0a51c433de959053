/*
 * Dagger factory for the GuideViewModel key string. It hands out one shared instance and returns
 * KeyModule's value, checked not null.
 */
package com.velmebex.backyard.guide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class GuideViewModelKeyFactory implements Factory<String> {
    public static GuideViewModelKeyFactory create() {
        return InstanceHolder.instance;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(GuideViewModel_HiltModules.KeyModule.provide());
    }

    @Override // Provider<T>
    public String get() {
        return provide();
    }

    /**
     * The holder class is loaded on the first create call, so the single instance is made lazily
     * without locking.
     */
    private static final class InstanceHolder {
        private static final GuideViewModelKeyFactory instance = new GuideViewModelKeyFactory();

        private InstanceHolder() {
        }
    }
}
