/*
 * Dagger members injector that sets EmailCaptchaFragment.mMessageDao. injectMembers takes a
 * MessageDao from the held provider and passes it to the static setter, which writes the field
 * directly. The static setter can also be called on its own with a DAO obtained elsewhere.
 */
package com.velmebex.backyard.safe;

import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EmailCaptchaFragmentMembersInjector implements MembersInjector<EmailCaptchaFragment> {
  private final Provider<MessageDao> messageDaoProvider;

  public EmailCaptchaFragmentMembersInjector(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<EmailCaptchaFragment> create(
      Provider<MessageDao> messageDaoProvider) {
    return new EmailCaptchaFragmentMembersInjector(messageDaoProvider);
  }

  @Override
  public void injectMembers(EmailCaptchaFragment instance) {
    // The provider is asked on every call, so whether each fragment gets the same DAO depends on
    // the provider's binding, not on this class.
    injectMMessageDao(instance, messageDaoProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.safe.EmailCaptchaFragment.mMessageDao")
  public static void injectMMessageDao(EmailCaptchaFragment instance, MessageDao mMessageDao) {
    // A direct field write, so mMessageDao must stay non-private and visible within this package.
    instance.mMessageDao = mMessageDao;
  }
}
