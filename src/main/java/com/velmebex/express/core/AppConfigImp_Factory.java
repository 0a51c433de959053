/*
 * Factory for AppConfigImp, which takes no dependencies. create always returns the one factory
 * held by the holder class, while get and newInstance build a new AppConfigImp on each call.
 */
package com.velmebex.express.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppConfigImp_Factory implements Factory<AppConfigImp> {
  @Override
  public AppConfigImp get() {
    return newInstance();
  }

  public static AppConfigImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigImp newInstance() {
    return new AppConfigImp();
  }

  private static final class InstanceHolder {
    private static final AppConfigImp_Factory INSTANCE = new AppConfigImp_Factory();
  }
}
