/*
 * Dagger factory for the auth API. get() takes a Retrofit from its provider and asks NetworkModule
 * for the service, throwing if the module returns null. Because it holds that provider, create()
 * makes a new factory on each call.
 */
package com.telriria.di.module;

import com.telriria.data.remote.ApiAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderAuthServiceFactory implements Factory<ApiAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProviderAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiAuthService get() {
    // A Retrofit is requested on every call, so the scoping of that provider decides whether
    // instances are shared.
    return providerAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProviderAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProviderAuthServiceFactory(retrofitProvider);
  }

  public static ApiAuthService providerAuthService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerAuthService(retrofit));
  }
}
