/*
 * Dagger factory that builds a DataManagerImp from a SharePrefsHelper supplied by a provider.
 * get() asks the provider again and constructs a new DataManagerImp on every call.
 */
package com.telriria.data;

import com.telriria.data.local.SharePrefsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManagerImp_Factory implements Factory<DataManagerImp> {
  private final Provider<SharePrefsHelper> sharePrefsHelperProvider;

  public DataManagerImp_Factory(Provider<SharePrefsHelper> sharePrefsHelperProvider) {
    this.sharePrefsHelperProvider = sharePrefsHelperProvider;
  }

  @Override
  public DataManagerImp get() {
    return newInstance(sharePrefsHelperProvider.get());
  }

  public static DataManagerImp_Factory create(
      Provider<SharePrefsHelper> sharePrefsHelperProvider) {
    return new DataManagerImp_Factory(sharePrefsHelperProvider);
  }

  /**
   * Builds an instance directly from a helper that is already resolved, bypassing any provider.
   */
  public static DataManagerImp newInstance(SharePrefsHelper sharePrefsHelper) {
    return new DataManagerImp(sharePrefsHelper);
  }
}
