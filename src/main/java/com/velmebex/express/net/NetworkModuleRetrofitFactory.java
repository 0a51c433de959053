/*
 * Dagger factory that builds a Retrofit instance, the type the data-source factories consume, by
 * taking an OkHttpClient from its provider and passing it to NetworkModule.provideByRetrofit
 * through the null-checking static method.
 */
package com.velmebex.express.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkModuleRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModuleRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideByRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkModuleRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModuleRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideByRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null, rather than handing a null Retrofit
    // to the data sources.
    return Preconditions.checkNotNullFromProvides(instance.provideByRetrofit(okHttpClient));
  }
}
