/*
 * Base class for EmailCaptchaFragment that ties Hilt injection to the fragment lifecycle. On
 * attach it wraps the host context in a component-aware ContextWrapper. It then injects fields
 * once through the fragment component, which componentManager creates lazily and
 * generatedComponent returns. getContext and onGetLayoutInflater hand out wrapped contexts so that
 * lookups from this fragment and its views reach its component. The default ViewModel factory is
 * routed through Hilt.
 */
package com.velmebex.backyard.safe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEmailCaptchaFragmentBase extends com.velmebex.core.BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager published
     * by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

    private final Object lock = new Object();

    /**
     * Keeps injection to one run even when both onAttach overloads fire during a single attach, or
     * when the fragment attaches again.
     */
    private boolean injected = false;

    /**
     * Built on the first attach and then kept, which is why onAttach(Activity) requires any later
     * attach to use the same activity.
     */
    private ContextWrapper contextWrapper;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public Context getContext() {
        // Before any attach, both the host context and the wrapper are null, so null is returned
        // rather than wrapping a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach is bound to the old activity. Attaching to a
        // different one therefore fails the state check instead of injecting from the wrong
        // component.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so an inject call that re-enters during injection
            // does nothing.
            injected = true;
            ((EmailCaptchaFragmentInjector) generatedComponent()).injectEmailCaptchaFragment((EmailCaptchaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory into Hilt's fragment factory, so ViewModels are created by
        // Hilt's factory rather than by the plain default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped around this fragment, so they resolve the
        // fragment's component, not just the activity's.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
