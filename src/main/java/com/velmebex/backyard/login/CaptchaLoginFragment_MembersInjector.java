/*
 * Fills CaptchaLoginFragment's mMessageDao field. injectMembers takes a MessageDao from the stored
 * provider and passes it to the static injectMMessageDao, which assigns the field directly. The
 * constructor and create() only store the provider, so no MessageDao is obtained until
 * injectMembers runs.
 */
package com.velmebex.backyard.login;

import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CaptchaLoginFragment_MembersInjector implements MembersInjector<CaptchaLoginFragment> {
  private final Provider<MessageDao> mMessageDaoProvider;

  public CaptchaLoginFragment_MembersInjector(Provider<MessageDao> mMessageDaoProvider) {
    this.mMessageDaoProvider = mMessageDaoProvider;
  }

  public static MembersInjector<CaptchaLoginFragment> create(
      Provider<MessageDao> mMessageDaoProvider) {
    return new CaptchaLoginFragment_MembersInjector(mMessageDaoProvider);
  }

  @Override
  public void injectMembers(CaptchaLoginFragment instance) {
    // The provider is queried on each call, and the scope of its binding decides whether the same
    // MessageDao comes back.
    injectMMessageDao(instance, mMessageDaoProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.login.CaptchaLoginFragment.mMessageDao")
  public static void injectMMessageDao(CaptchaLoginFragment instance, MessageDao mMessageDao) {
    instance.mMessageDao = mMessageDao;
  }
}
