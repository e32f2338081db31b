/*
 * Dagger factory for SharedPreferences. It keeps the module instance plus providers for the
 * Context and the file name. get() fetches both and calls provideSharedPreference on that
 * instance, throwing if the result is null. The module method is not static, so the factory must
 * hold the module, and create() builds a new factory for each set of module and providers.
 */
package com.telriria.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePrefsModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final SharePrefsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public SharePrefsModule_ProvideSharedPreferenceFactory(SharePrefsModule module,
      Provider<Context> contextProvider, Provider<String> nameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched before the name; both are read again on every call, so nothing is
    // cached here.
    return provideSharedPreference(module, contextProvider.get(), nameProvider.get());
  }

  public static SharePrefsModule_ProvideSharedPreferenceFactory create(SharePrefsModule module,
      Provider<Context> contextProvider, Provider<String> nameProvider) {
    return new SharePrefsModule_ProvideSharedPreferenceFactory(module, contextProvider, nameProvider);
  }

  public static SharedPreferences provideSharedPreference(SharePrefsModule instance,
      Context context, String name) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference(context, name));
  }
}
