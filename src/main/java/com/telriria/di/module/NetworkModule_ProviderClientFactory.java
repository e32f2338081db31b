/*
 * Dagger factory for the OkHttp client. get() fetches the session holder and the cache from its
 * providers and passes both to NetworkModule.providerClient. The static method throws when the
 * module returns null, and create() builds a new factory for each pair of providers.
 */
package com.telriria.di.module;

import com.telriria.core.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProviderClientFactory implements Factory<OkHttpClient> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProviderClientFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<Cache> cacheProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The session manager is fetched before the cache. The client's interceptor keeps that exact
    // instance, so its headers follow the fields of whichever SessionManager the provider gave.
    return providerClient(sessionManagerProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProviderClientFactory create(
      Provider<SessionManager> sessionManagerProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProviderClientFactory(sessionManagerProvider, cacheProvider);
  }

  public static OkHttpClient providerClient(SessionManager sessionManager, Cache cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerClient(sessionManager, cache));
  }
}
