/*
 * Dagger factory for CompositeDisposable. get() returns a new container from NetworkModule on each
 * call, and create() always returns one stateless factory held in a lazily loaded holder class.
 */
package com.telriria.di.module;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderCompositeDisposableFactory implements Factory<CompositeDisposable> {
  @Override
  public CompositeDisposable get() {
    return providerCompositeDisposable();
  }

  public static NetworkModule_ProviderCompositeDisposableFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositeDisposable providerCompositeDisposable() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providerCompositeDisposable());
  }

  /**
   * The JVM initialises the holder class once, on the first create(), so every caller receives the
   * same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProviderCompositeDisposableFactory INSTANCE = new NetworkModule_ProviderCompositeDisposableFactory();
  }
}
