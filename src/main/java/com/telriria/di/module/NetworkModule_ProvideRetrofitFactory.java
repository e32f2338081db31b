/*
 * Dagger factory for Retrofit. get() pulls a client and a base URL from its two providers at call
 * time and hands them to NetworkModule.provideRetrofit. The static method serves callers that
 * already hold the arguments, and it throws when the module returns null.
 */
package com.telriria.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlBaseProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> urlBaseProvider) {
    this.clientProvider = clientProvider;
    this.urlBaseProvider = urlBaseProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested first and the URL second; both providers run on every get().
    return provideRetrofit(clientProvider.get(), urlBaseProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> urlBaseProvider) {
    return new NetworkModule_ProvideRetrofitFactory(clientProvider, urlBaseProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client, String urlBase) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofit(client, urlBase));
  }
}
