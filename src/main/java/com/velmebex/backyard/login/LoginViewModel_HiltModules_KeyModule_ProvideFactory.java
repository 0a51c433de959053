package com.velmebex.backyard.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * One shared stateless instance, created by the holder class on the first create() call.
 */
@DaggerGenerated
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance;
    }

    public static String provide() {
        // Throws if the module returns null; here it returns a constant string.
        return Preconditions.checkNotNullFromProvides(LoginViewModel_HiltModules.KeyModule.provide());
    }

    @Override // Provider<T>
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory instance = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
