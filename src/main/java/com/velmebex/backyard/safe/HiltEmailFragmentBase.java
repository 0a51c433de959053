/*
 * Base class for EmailFragment that hooks Hilt into attach. The first attach wraps the host
 * context with a ContextWrapper tied to this fragment. It then injects fields once via
 * EmailFragmentInjector on the lazily created fragment component. Afterwards getContext returns
 * that wrapper, layout inflation uses a similar wrapper, and ViewModel creation goes through
 * Hilt's fragment factory.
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

public abstract class HiltEmailFragmentBase extends com.velmebex.core.BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked lazy creation publishes a fully constructed manager to every
     * thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

    private final Object lock = new Object();

    /**
     * One-shot flag. Attaching can run both onAttach overloads, and a later re-attach must not
     * inject the fields again.
     */
    private boolean injected = false;

    /**
     * Kept for the fragment's life once made, so a re-attach must reuse the same activity, as
     * onAttach(Activity) checks.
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
        // With no host context and no wrapper yet, the fragment is unattached and null is
        // returned, as the plain fragment would.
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
        // Reusing a wrapper built for another activity would leave injected objects tied to the
        // old host, so a differing activity fails this check.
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
            // Flag flips before the component call, so nested inject calls during injection are
            // ignored.
            injected = true;
            ((EmailFragmentInjector) generatedComponent()).injectEmailFragment((EmailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory and replaces it as this
        // fragment's default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views inflated here can find this fragment's component through
        // their context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
