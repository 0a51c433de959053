/*
 * Fills CaptchaLoginInputFragment's mMessageDao field. injectMembers takes a MessageDao from the
 * stored provider and hands it to the static injectMMessageDao, which assigns the field directly.
 * The constructor and create() only keep the provider, so no MessageDao is fetched until
 * injectMembers runs.
 */
package com.velmebex.backyard.login;

import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CaptchaLoginInputFragment_MembersInjector implements MembersInjector<CaptchaLoginInputFragment> {
  private final Provider<MessageDao> mMessageDaoProvider;

  public CaptchaLoginInputFragment_MembersInjector(Provider<MessageDao> mMessageDaoProvider) {
    this.mMessageDaoProvider = mMessageDaoProvider;
  }

  public static MembersInjector<CaptchaLoginInputFragment> create(
      Provider<MessageDao> mMessageDaoProvider) {
    return new CaptchaLoginInputFragment_MembersInjector(mMessageDaoProvider);
  }

  @Override
  public void injectMembers(CaptchaLoginInputFragment instance) {
    // The provider is asked on every call, and its binding's scope decides whether each fragment
    // gets the same MessageDao.
    injectMMessageDao(instance, mMessageDaoProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.login.CaptchaLoginInputFragment.mMessageDao")
  public static void injectMMessageDao(CaptchaLoginInputFragment instance, MessageDao mMessageDao) {
    instance.mMessageDao = mMessageDao;
  }
}
