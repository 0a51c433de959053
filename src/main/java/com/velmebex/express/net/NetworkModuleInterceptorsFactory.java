/*
 * Dagger factory that asks NetworkModule for the application interceptor list, passing it the
 * AppConfig resolved from its provider; get delegates to the static provideInterceptors, which
 * checks the module's result.
 */
package com.velmebex.express.net;

import com.velmebex.core.app.AppConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import okhttp3.Interceptor;

@DaggerGenerated
public final class NetworkModuleInterceptorsFactory implements Factory<ArrayList<Interceptor>> {
  private final NetworkModule module;

  private final Provider<AppConfig> appConfigProvider;

  public NetworkModuleInterceptorsFactory(NetworkModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ArrayList<Interceptor> get() {
    // AppConfig is resolved again on every call.
    return provideInterceptors(module, appConfigProvider.get());
  }

  public static NetworkModuleInterceptorsFactory create(NetworkModule module,
      Provider<AppConfig> appConfigProvider) {
    return new NetworkModuleInterceptorsFactory(module, appConfigProvider);
  }

  public static ArrayList<Interceptor> provideInterceptors(NetworkModule instance,
      AppConfig appConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive a null list.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors(appConfig));
  }
}
