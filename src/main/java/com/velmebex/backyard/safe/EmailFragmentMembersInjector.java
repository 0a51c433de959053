/*
 * Dagger members injector for EmailFragment. injectMembers asks the provider for a MessageDao on
 * each call and hands it to the static setter, which assigns the fragment's mMessageDao field. The
 * setter also works standalone when the DAO is already in hand.
 */
package com.velmebex.backyard.safe;

import com.velmebex.message.data.MessageDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EmailFragmentMembersInjector implements MembersInjector<EmailFragment> {
  private final Provider<MessageDao> messageDaoProvider;

  public EmailFragmentMembersInjector(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<EmailFragment> create(Provider<MessageDao> messageDaoProvider) {
    return new EmailFragmentMembersInjector(messageDaoProvider);
  }

  @Override
  public void injectMembers(EmailFragment instance) {
    injectMMessageDao(instance, messageDaoProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.backyard.safe.EmailFragment.mMessageDao")
  public static void injectMMessageDao(EmailFragment instance, MessageDao mMessageDao) {
    // Plain field assignment, so mMessageDao cannot be private and must be reachable from this
    // package.
    instance.mMessageDao = mMessageDao;
  }
}
