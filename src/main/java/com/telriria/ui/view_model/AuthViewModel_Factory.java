/*
 * Creates AuthViewModel instances for the dependency graph. get() builds a bare instance with
 * newInstance(), then writes compositeDisposable, dataManager and sessionManager through
 * NanoViewModel_MembersInjector and authService through AuthViewModel_MembersInjector. It calls
 * get() on each provider once per instance.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  // Providers are held instead of values, so each get() call can receive whatever the provider
  // supplies at that moment.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiAuthService> authServiceProvider;

  public AuthViewModel_Factory(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AuthViewModel get() {
    // The constructor takes no arguments, so the fields are set afterwards, before the instance is
    // returned; the base class fields are set first.
    AuthViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AuthViewModel_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    return instance;
  }

  // Static entry point that takes the same four providers as the constructor.
  public static AuthViewModel_Factory create(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    return new AuthViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, authServiceProvider);
  }

  // Returns an object with no fields set; the caller must inject them before using any action.
  public static AuthViewModel newInstance() {
    return new AuthViewModel();
  }
}
