/*
 * Hilt plumbing for MainFragment: a lazily built FragmentComponentManager supplies the component,
 * and each onAttach overload first wraps the base context and then calls inject(). getContext()
 * and onGetLayoutInflater() hand out contexts wrapped with this fragment, and view models come
 * from Hilt's fragment factory layered over the default one.
 */
package com.velmebex.backyard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.velmebex.core.fragment.BaseFragment2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for MainFragment. It owns the fragment's Hilt component, wraps its context, and
 * injects members on attach.
 */
public abstract class Hilt_MainFragment extends BaseFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Built once from the base context on the first attach or the first getContext() call that has a
   * base context; nothing here sets it back to null.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked lock in componentManager() hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag is what keeps the members from being
   * injected twice.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Protected so a subclass can supply another manager; under the lock in componentManager() it
   * runs at most once per fragment.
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
    // Null only while there is no base context and no wrapper yet; once the wrapper exists it is
    // returned even if the base context later becomes null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get this fragment as owner; other view models fall through to the default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the fragment's members once, through its generated component.
  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails unless the component installs MainFragmentInjector.
      MainFragmentInjector entryPoint = (MainFragmentInjector) generatedComponent();
      entryPoint.injectMainFragment(((MainFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made around the inflater on each call, separate from contextWrapper, so
    // inflated views get a context tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a repeat attach the wrapper's activity must be the one now attaching; otherwise
    // checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
