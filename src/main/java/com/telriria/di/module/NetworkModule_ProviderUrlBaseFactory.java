/*
 * Dagger factory for the named base URL. get() rereads the system property through NetworkModule
 * on each call, and create() returns one shared factory.
 */
package com.telriria.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderUrlBaseFactory implements Factory<String> {
  @Override
  public String get() {
    return providerUrlBase();
  }

  public static NetworkModule_ProviderUrlBaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providerUrlBase() {
    // The default is a non-null constant, so getProperty never returns null here and the check
    // never throws.
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerUrlBase());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProviderUrlBaseFactory INSTANCE = new NetworkModule_ProviderUrlBaseFactory();
  }
}
