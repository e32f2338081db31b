/*
 * Implements ApplicationComponent from a single required SharePrefsModule. The SessionManager
 * comes from a DoubleCheck-wrapped provider, so all callers of one component share one instance.
 * Each DataManager request builds a fresh chain of SharedPreferences, SharedPrefsHelperImp and
 * DataManagerImp. The Context is read from the module on each request.
 */
package com.telriria.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.telriria.NanoApplication;
import com.telriria.NanoApplication_MembersInjector;
import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.DataManagerImp;
import com.telriria.data.local.SharedPrefsHelperImp;
import com.telriria.di.module.DataBaseModule;
import com.telriria.di.module.DataModule_ProviderSessionManagerFactory;
import com.telriria.di.module.SharePrefsModule;
import com.telriria.di.module.SharePrefsModule_ProvideSharedPreferenceFactory;
import com.telriria.di.module.SharePrefsModule_ProviderContextFactory;
import com.telriria.di.module.SharePrefsModule_ProviderSharePrefsNameFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SessionManager> providerSessionManagerProvider;

  /**
   * Held for the component's lifetime because the Context, SharedPreferences and name lookups all
   * call into it on demand.
   */
  private final SharePrefsModule sharePrefsModule;

  private DaggerApplicationComponent(SharePrefsModule sharePrefsModuleParam) {
    this.sharePrefsModule = sharePrefsModuleParam;
    initialize(sharePrefsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for its Context and preferences name, then for the SharedPreferences built
   * from both; nothing here is cached.
   */
  private SharedPreferences sharedPreferences() {
    return SharePrefsModule_ProvideSharedPreferenceFactory.provideSharedPreference(sharePrefsModule, SharePrefsModule_ProviderContextFactory.providerContext(sharePrefsModule), SharePrefsModule_ProviderSharePrefsNameFactory.providerSharePrefsName(sharePrefsModule));
  }

  private SharedPrefsHelperImp sharedPrefsHelperImp() {
    return new SharedPrefsHelperImp(sharedPreferences());
  }

  private DataManagerImp dataManagerImp() {
    return new DataManagerImp(sharedPrefsHelperImp());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SharePrefsModule sharePrefsModuleParam) {
    // DoubleCheck makes the session manager lazy and single: it is built on the first get(), then
    // reused by getSessionManager and NanoApplication injection alike.
    this.providerSessionManagerProvider = DoubleCheck.provider(DataModule_ProviderSessionManagerFactory.create());
  }

  @Override
  public Context getContext() {
    return SharePrefsModule_ProviderContextFactory.providerContext(sharePrefsModule);
  }

  @Override
  public SessionManager getSessionManager() {
    return providerSessionManagerProvider.get();
  }

  /**
   * Returns a new DataManagerImp on every call, each built over preferences fetched anew from the
   * module.
   */
  @Override
  public DataManager getDataManager() {
    return dataManagerImp();
  }

  @Override
  public void inject(NanoApplication application) {
    injectNanoApplication(application);
  }

  private NanoApplication injectNanoApplication(NanoApplication instance) {
    // The application receives its own DataManagerImp, separate from any returned by
    // getDataManager, along with the shared SessionManager.
    NanoApplication_MembersInjector.injectDataManager(instance, dataManagerImp());
    NanoApplication_MembersInjector.injectSessionManager(instance, providerSessionManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private SharePrefsModule sharePrefsModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
      @Deprecated
      @SuppressWarnings("unused")
      public Builder dataBaseModule(DataBaseModule dataBaseModule) {
      // Still throws on null even though the module is then discarded.
      Preconditions.checkNotNull(dataBaseModule);
      return this;
      }

      public Builder sharePrefsModule(SharePrefsModule sharePrefsModule) {
      this.sharePrefsModule = Preconditions.checkNotNull(sharePrefsModule);
      return this;
      }

      public ApplicationComponent build() {
      // Fails with IllegalStateException if sharePrefsModule was never supplied.
      Preconditions.checkBuilderRequirement(sharePrefsModule, SharePrefsModule.class);
      return new DaggerApplicationComponent(sharePrefsModule);
      }
  }
}
