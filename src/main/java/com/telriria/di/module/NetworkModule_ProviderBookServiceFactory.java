/*
 * Dagger factory for the book API. It keeps one Retrofit provider, and each get() feeds its result
 * to NetworkModule.providerBookService. The static helper throws when the module gives null.
 */
package com.telriria.di.module;

import com.telriria.data.remote.ApiBookService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderBookServiceFactory implements Factory<ApiBookService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProviderBookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiBookService get() {
    // Like the auth factory, it pulls a Retrofit on every call and caches no service object
    // itself.
    return providerBookService(retrofitProvider.get());
  }

  public static NetworkModule_ProviderBookServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProviderBookServiceFactory(retrofitProvider);
  }

  public static ApiBookService providerBookService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerBookService(retrofit));
  }
}
