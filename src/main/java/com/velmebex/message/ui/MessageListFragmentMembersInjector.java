/*
 * Members injector for MessageListFragment. injectMembers fetches a MessageBiz from its provider
 * on each call and stores it in the fragment through injectMMessageBiz. That static method can
 * also be called directly with an instance already in hand.
 */
package com.velmebex.message.ui;

import com.velmebex.message.service.MessageBiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MessageListFragmentMembersInjector implements dagger.MembersInjector<MessageListFragment> {
  private final Provider<MessageBiz> messageBizProvider;

  public MessageListFragmentMembersInjector(Provider<MessageBiz> messageBizProvider) {
    this.messageBizProvider = messageBizProvider;
  }

  public static dagger.MembersInjector<MessageListFragment> create(Provider<MessageBiz> messageBizProvider) {
    return new MessageListFragmentMembersInjector(messageBizProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    injectMMessageBiz(instance, messageBizProvider.get());
  }

  @InjectedFieldSignature("com.velmebex.message.ui.MessageListFragment.mMessageBiz")
  public static void injectMMessageBiz(MessageListFragment instance, MessageBiz mMessageBiz) {
    // Plain field assignment, so mMessageBiz cannot be private and must be visible from this
    // package.
    instance.mMessageBiz = mMessageBiz;
  }
}
