/*
 * Supplies GuideRecyclerAdapter objects to Dagger. get() and newInstance() build a new adapter on
 * every call, while create() always returns one shared factory.
 */
package com.velmebex.backyard.guide.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AdapterFactory implements Factory<GuideRecyclerAdapter> {
  @Override
  public GuideRecyclerAdapter get() {
    return newInstance();
  }

  public static AdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static GuideRecyclerAdapter newInstance() {
    return new GuideRecyclerAdapter();
  }

  /**
   * The holder class builds the shared factory the first time create() touches it.
   */
  private static final class SingletonHolder {
    private static final AdapterFactory INSTANCE = new AdapterFactory();
  }
}
