/*
 * Gives LocationHwFragment its dependency injection. It creates a fragment component manager on
 * first use and injects the fragment's members from that component when the fragment attaches,
 * only once per instance. getContext and onGetLayoutInflater wrap their contexts around this
 * fragment, so code and views reached from them find the fragment's component. Injection depends
 * on super.onAttach having run first. Any later attach has to come from the same activity that the
 * stored wrapper holds.
 */
package com.velmebex.backyard.attendance.loaction;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Injects LocationHwFragment from the fragment component and wraps its context and inflater
 * with that component.
 */
public abstract class Hilt_LocationHwFragment extends RequestLocationFragment implements GeneratedComponentManagerHolder {

    /**
     * Created lazily from the host context on first attach or first getContext call, and never
     * replaced afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a manager set by one thread under the lock is fully visible to others that read
     * it without the lock.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_LocationHwFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // super.getContext() is only non-null after super.onAttach, which is why both attach
            // overrides call super first.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // hilt.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before any attach. After that it always returns the stored wrapper, even
        // once the host context has been cleared.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is kept as a fallback for view models the Hilt factory does not
        // know.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marking first means a repeat call, such as the second onAttach overload during the same
        // attach, skips injection. The cast fails unless this is a LocationHwFragment.
        this.injected = true;
        ((LocationHwFragment_GeneratedInjector) generatedComponent()).injectLocationHwFragment((LocationHwFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each inflater gets its own wrapper around the parent inflater's context, so inflated
        // views resolve this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override // hilt.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null test under the lock stops two threads that both passed the outer
                // test from creating two managers.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, the activity it wraps must be this activity; a different
        // one trips the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
