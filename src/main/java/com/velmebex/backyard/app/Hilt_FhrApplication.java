/*
 * Builds the app's root injection component lazily and injects FhrApplication before the rest of
 * startup runs. The component manager holds a supplier that the first generatedComponent call
 * triggers. onCreate makes that call before super.onCreate, so injected fields are already set
 * when the base application starts.
 */
package com.velmebex.backyard.app;

import androidx.annotation.CallSuper;

import com.velmebex.core.app.ExpressApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FhrApplication extends ExpressApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * The supplier builds through SingletonCImpl.builder, with the application as context.
     * ApplicationComponentManager keeps the result, so later calls share one component.
     */
    private final ApplicationComponentManager componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return SingletonCImpl.builder().applicationContextModule(new ApplicationContextModule(Hilt_FhrApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((FhrApplication_GeneratedInjector) generatedComponent()).injectFhrApplication((FhrApplication) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManagerHolder;
    }
}
