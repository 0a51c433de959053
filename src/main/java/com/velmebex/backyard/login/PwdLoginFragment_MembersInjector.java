/*
 * Fills PwdLoginFragment's mMessageDao field. injectMembers pulls a MessageDao from the stored
 * provider and passes it to the static injectMMessageDao, which writes the field directly. The
 * constructor and create() only store the provider, so no MessageDao is requested until
 * injectMembers runs.
 */
package com.velmebex.backyard.login;

import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PwdLoginFragment_MembersInjector implements MembersInjector<PwdLoginFragment> {
  private final Provider<MessageDao> mMessageDaoProvider;

  public PwdLoginFragment_MembersInjector(Provider<MessageDao> mMessageDaoProvider) {
    this.mMessageDaoProvider = mMessageDaoProvider;
  }

  public static MembersInjector<PwdLoginFragment> create(
      Provider<MessageDao> mMessageDaoProvider) {
    return new PwdLoginFragment_MembersInjector(mMessageDaoProvider);
  }

  @Override
  public void injectMembers(PwdLoginFragment instance) {
    // The provider is queried on every injection, and the scope of its binding decides whether the
    // MessageDao is shared.
    injectMMessageDao(instance, mMessageDaoProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.login.PwdLoginFragment.mMessageDao")
  public static void injectMMessageDao(PwdLoginFragment instance, MessageDao mMessageDao) {
    instance.mMessageDao = mMessageDao;
  }
}
