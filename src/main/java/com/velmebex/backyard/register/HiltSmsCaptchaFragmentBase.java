/*
 * Injects SmsCaptchaFragment's members on attach. The host context is wrapped once, a
 * FragmentComponentManager is built lazily, and its component injects the fragment at most once.
 * getContext and onGetLayoutInflater hand out contexts wrapped around this fragment, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 * The wrapper, the cached manager and the injected flag are state shared across these methods, all
 * first set in onAttach.
 */
package com.velmebex.backyard.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.velmebex.backyard.login.RequestPermissionFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSmsCaptchaFragmentBase extends RequestPermissionFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that other threads see a fully constructed manager after the double-checked
   * creation.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Remains null until the first attach, which getContext uses to decide whether to return null.
   */
  private ContextWrapper contextWrapper;

  /**
   * Makes sure injection happens once, even if both onAttach overloads run or the fragment is
   * attached again.
   */
  private boolean injected = false;

  /**
   * Creates the wrapper only once, keeping the first host's wrapper for the activity comparison in
   * onAttach.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Overridable hook, invoked at most once per instance from componentManager while the lock is
   * held.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null is returned only before any wrapper exists. Later the wrapper is returned even without
    // a superclass context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        // Second null check inside the lock guards against a manager created by another thread in
        // the meantime.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different activity
    ContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes because the wrapper is null. Later attaches must use the activity
    // found behind the wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    // Runs once the wrapper is in place, and does nothing on repeat attaches thanks to the
    // injected flag.
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Same as the Activity overload but without checking the host.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the parent inflater's context with this fragment before handing the inflater to view
    // creation.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // The flag flips first, so if injection throws it is not attempted again.
    if (!injected) {
      injected = true;
      ((SmsCaptchaFragmentComponent) generatedComponent()).injectSmsCaptchaFragment((SmsCaptchaFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
