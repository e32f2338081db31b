/*
 * Dagger factory that builds a SharedPrefsHelperImp from SharedPreferences supplied by a provider.
 * get() fetches the preferences from the provider again and constructs a new helper on every call.
 */
package com.telriria.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsHelperImp_Factory implements Factory<SharedPrefsHelperImp> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefsHelperImp_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefsHelperImp get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SharedPrefsHelperImp_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefsHelperImp_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds an instance directly from preferences that are already resolved, bypassing any
   * provider.
   */
  public static SharedPrefsHelperImp newInstance(SharedPreferences sharedPreferences) {
    return new SharedPrefsHelperImp(sharedPreferences);
  }
}
