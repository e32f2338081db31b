/*
 * Dagger factory for the session holder. get() calls DataModule.providerSessionManager() on each
 * call and throws on a null result; create() hands back one stateless factory that is shared by
 * all callers.
 */
package com.telriria.di.module;

import com.telriria.core.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProviderSessionManagerFactory implements Factory<SessionManager> {
  @Override
  public SessionManager get() {
    return providerSessionManager();
  }

  public static DataModule_ProviderSessionManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionManager providerSessionManager() {
    return Preconditions.checkNotNullFromProvides(DataModule.providerSessionManager());
  }

  /**
   * The JVM loads this holder on the first create() and initialises its class only once, so every
   * thread gets the same INSTANCE; the factory itself caches no SessionManager.
   */
  private static final class InstanceHolder {
    private static final DataModule_ProviderSessionManagerFactory INSTANCE = new DataModule_ProviderSessionManagerFactory();
  }
}
