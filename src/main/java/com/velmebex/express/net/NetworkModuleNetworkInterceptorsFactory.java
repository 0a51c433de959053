/*
 * Dagger factory for the network-interceptor list, which NetworkModule.provideNetworkInterceptors
 * builds without dependencies, so only the module instance is held.
 */
package com.velmebex.express.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import okhttp3.Interceptor;

@DaggerGenerated
public final class NetworkModuleNetworkInterceptorsFactory implements Factory<ArrayList<Interceptor>> {
  private final NetworkModule module;

  public NetworkModuleNetworkInterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Interceptor> get() {
    return provideNetworkInterceptors(module);
  }

  public static NetworkModuleNetworkInterceptorsFactory create(NetworkModule module) {
    return new NetworkModuleNetworkInterceptorsFactory(module);
  }

  public static ArrayList<Interceptor> provideNetworkInterceptors(NetworkModule instance) {
    // A null from the module becomes a NullPointerException here, so the caller of get never
    // receives a null list.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInterceptors());
  }
}
