/*
 * Fills LoginFragment's mAdapter field. injectMembers takes a GuideRecyclerAdapter from the stored
 * provider and passes it to the static injectMAdapter, which assigns the field. When the provider
 * is backed by AdapterFactory, every injection gets a brand-new adapter, because that factory's
 * get() builds one on each call.
 */
package com.velmebex.backyard.login;

import com.velmebex.backyard.guide.adapter.GuideRecyclerAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<GuideRecyclerAdapter> mAdapterProvider;

  public LoginFragment_MembersInjector(Provider<GuideRecyclerAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<GuideRecyclerAdapter> mAdapterProvider) {
    return new LoginFragment_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.login.LoginFragment.mAdapter")
  public static void injectMAdapter(LoginFragment instance, GuideRecyclerAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
