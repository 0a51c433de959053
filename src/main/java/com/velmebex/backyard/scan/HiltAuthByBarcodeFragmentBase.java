/*
 * Base class for AuthByBarcodeFragment that performs Hilt injection on attach. Each onAttach first
 * creates, once, a ContextWrapper around the host context tied to this fragment. It then calls
 * inject, which runs a single time through the component from componentManager, created lazily
 * under a lock. getContext, onGetLayoutInflater and the default ViewModel factory all route
 * through Hilt, so code using this fragment's context or views sees its component.
 */
package com.velmebex.backyard.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAuthByBarcodeFragmentBase extends com.velmebex.core.BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so threads that skip the lock in componentManager still see a completely
     * initialized manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

    private final Object lock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run for one attach, or the fragment
     * is attached again later.
     */
    private boolean injected = false;

    /**
     * Created on the first attach and never replaced, so every later attach must target the same
     * activity, as checked in onAttach(Activity).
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
        // Unattached fragments have neither a host context nor a wrapper, so null is returned
        // rather than a wrapper around null.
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
        // A re-attach to a different activity would keep a wrapper bound to the previous one, so
        // it is rejected by this state check.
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
            // Flag is set first, so an inject call made again while injection is running returns
            // at once.
            injected = true;
            ((AuthByBarcodeFragmentInjector) generatedComponent()).injectAuthByBarcodeFragment((AuthByBarcodeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory, which becomes the
        // fragment's default ViewModel factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped with this fragment so that views it inflates resolve
        // the fragment component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
