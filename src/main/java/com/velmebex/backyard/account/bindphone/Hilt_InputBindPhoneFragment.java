/*
 * Hooks an InputBindPhoneFragment into Hilt's fragment component. On attach it wraps the host
 * context and injects the fragment's members through InputBindPhoneFragmentEntryPoint.
 * componentManager() creates the component manager on first use, and generatedComponent() always
 * goes through that one manager. getContext() returns the wrapped context, and layout inflation
 * builds on it. Both onAttach overloads call inject(), and the injected flag keeps injection to
 * one run.
 */
package com.velmebex.backyard.account.bindphone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.velmebex.core.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_InputBindPhoneFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Assigned once by componentManager(). Being volatile, it lets the double-checked lock hand
     * other threads a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Set by the first inject() call, so the other onAttach overload does not inject the members a
     * second time.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The fast path skips locking once the manager exists. The re-check under the lock keeps
        // two racing threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // With neither a framework context nor a cached wrapper, as before the first attach, this
        // returns null instead of wrapping null. Once a wrapper exists it is returned even after a
        // detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built by Hilt's fragment factory, and all others go to the
        // inherited factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((InputBindPhoneFragmentEntryPoint) generatedComponent()).injectInputBindPhoneFragment((InputBindPhoneFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the framework inflater's context in a fresh component-aware wrapper rather than
        // contextWrapper, so the views it inflates get a context bound to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper exists for another activity, this instance is being reattached to a new
        // host and the check throws. A repeat attach to the same activity is accepted.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
