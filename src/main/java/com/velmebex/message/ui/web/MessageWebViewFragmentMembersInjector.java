/*
 * Members injector for MessageWebViewFragment that fills its mMessageDao and mMessageBiz fields
 * from two separate providers. Each provider is asked once per injectMembers call.
 */
package com.velmebex.message.ui.web;

import com.velmebex.message.data.MessageDao;
import com.velmebex.message.service.MessageBiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MessageWebViewFragmentMembersInjector implements dagger.MembersInjector<MessageWebViewFragment> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<MessageBiz> messageBizProvider;

  public MessageWebViewFragmentMembersInjector(Provider<MessageDao> messageDaoProvider,
      Provider<MessageBiz> messageBizProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.messageBizProvider = messageBizProvider;
  }

  public static dagger.MembersInjector<MessageWebViewFragment> create(
      Provider<MessageDao> messageDaoProvider, Provider<MessageBiz> messageBizProvider) {
    return new MessageWebViewFragmentMembersInjector(messageDaoProvider, messageBizProvider);
  }

  @Override
  public void injectMembers(MessageWebViewFragment instance) {
    // The DAO is assigned before the MessageBiz; each static setter can also be used on its own to
    // assign one field without touching the other.
    injectMMessageDao(instance, messageDaoProvider.get());
    injectMMessageBiz(instance, messageBizProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.message.ui.web.MessageWebViewFragment.mMessageDao")
  public static void injectMMessageDao(MessageWebViewFragment instance, MessageDao mMessageDao) {
    // Plain field assignment, so mMessageDao cannot be private; the same holds for mMessageBiz
    // below.
    instance.mMessageDao = mMessageDao;
  }

  @InjectedFieldSignature("com.velmebex.message.ui.web.MessageWebViewFragment.mMessageBiz")
  public static void injectMMessageBiz(MessageWebViewFragment instance, MessageBiz mMessageBiz) {
    instance.mMessageBiz = mMessageBiz;
  }
}
