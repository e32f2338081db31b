/*
 * Dagger factory for the HTTP cache. get() reads a Context from its provider and passes it to
 * NetworkModule.providerCache, which returns the shared Cache for that context's cache directory.
 */
package com.telriria.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProviderCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProviderCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Concurrent calls are serialised inside the module method, which is static synchronized and
    // so locks the NetworkModule class.
    return providerCache(contextProvider.get());
  }

  public static NetworkModule_ProviderCacheFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProviderCacheFactory(contextProvider);
  }

  public static Cache providerCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerCache(context));
  }
}
