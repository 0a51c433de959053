/*
 * Dagger factory that builds an OkHttpClient through NetworkModule.provideOkHttpClient, combining
 * a Context with two separate interceptor lists. get resolves the Context, then the interceptors,
 * then the network interceptors from their providers and hands them to the static
 * provideOkHttpClient, which null-checks the module's result. NetworkModuleRetrofitFactory
 * consumes a provider of this same client type.
 */
package com.velmebex.express.net;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class NetworkModuleOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Both list providers have the same type, so only argument position tells them apart, and the
   * compiler would not catch them being swapped in create.
   */
  private final Provider<ArrayList<Interceptor>> interceptorsProvider;

  private final Provider<ArrayList<Interceptor>> networkInterceptorsProvider;

  public NetworkModuleOkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<ArrayList<Interceptor>> interceptorsProvider,
      Provider<ArrayList<Interceptor>> networkInterceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all three providers, so unscoped list bindings yield fresh lists every
    // time.
    return provideOkHttpClient(module, contextProvider.get(), interceptorsProvider.get(), networkInterceptorsProvider.get());
  }

  public static NetworkModuleOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ArrayList<Interceptor>> interceptorsProvider,
      Provider<ArrayList<Interceptor>> networkInterceptorsProvider) {
    return new NetworkModuleOkHttpClientFactory(module, contextProvider, interceptorsProvider, networkInterceptorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      ArrayList<Interceptor> interceptors, ArrayList<Interceptor> networkInterceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, interceptors, networkInterceptors));
  }
}
