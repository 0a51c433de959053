/*
 * Fills RegisterFragment's injected fields from two providers. injectMembers asks each provider
 * for a value and writes it through a static setter, adapter first and then the message DAO. The
 * static setters can also be called with values already at hand.
 */
package com.velmebex.backyard.register;

import com.velmebex.backyard.guide.adapter.GuideRecyclerAdapter;
import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * Provider for the value stored in the fragment's mAdapter field.
   */
  private final Provider<GuideRecyclerAdapter> adapterProvider;

  /**
   * Provider for the value stored in the fragment's mMessageDao field.
   */
  private final Provider<MessageDao> messageDaoProvider;

  public RegisterFragment_MembersInjector(Provider<GuideRecyclerAdapter> mAdapterProvider,
      Provider<MessageDao> mMessageDaoProvider) {
    this.adapterProvider = mAdapterProvider;
    this.messageDaoProvider = mMessageDaoProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<GuideRecyclerAdapter> mAdapterProvider, Provider<MessageDao> mMessageDaoProvider) {
    return new RegisterFragment_MembersInjector(mAdapterProvider, mMessageDaoProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Both providers are queried on every call, so injecting the same fragment twice overwrites
    // both fields with whatever the providers then return.
    injectMAdapter(instance, adapterProvider.get());
    injectMMessageDao(instance, messageDaoProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The direct assignment requires mAdapter to
   * be visible from this package.
   */
  @InjectedFieldSignature("com.velmebex.backyard.register.RegisterFragment.mAdapter")
  public static void injectMAdapter(RegisterFragment instance, GuideRecyclerAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * Same pattern for mMessageDao, with a direct write into the fragment's field.
   */
  @InjectedFieldSignature("com.velmebex.backyard.register.RegisterFragment.mMessageDao")
  public static void injectMMessageDao(RegisterFragment instance, MessageDao mMessageDao) {
    instance.mMessageDao = mMessageDao;
  }
}
