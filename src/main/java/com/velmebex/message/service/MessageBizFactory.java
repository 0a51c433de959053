/*
 * Factory for MessageBiz: every get call asks the provider for a MessageDao and builds a new
 * MessageBiz from it. The static newInstance does the same construction for callers that already
 * hold a MessageDao.
 */
package com.velmebex.message.service;

import com.velmebex.message.data.MessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MessageBizFactory implements Factory<MessageBiz> {
  private final Provider<MessageDao> messageDaoProvider;

  public MessageBizFactory(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessageBiz get() {
    return newInstance(messageDaoProvider.get());
  }

  public static MessageBizFactory create(Provider<MessageDao> messageDaoProvider) {
    return new MessageBizFactory(messageDaoProvider);
  }

  public static MessageBiz newInstance(MessageDao messageDao) {
    return new MessageBiz(messageDao);
  }
}
