/*
 * Builds SplashViewModel instances for the Dagger graph from four providers, creating a new
 * instance on each get() and then setting the inherited compositeDisposable, dataManager and
 * sessionManager through NanoViewModel_MembersInjector and authService through
 * SplashViewModel_MembersInjector. SplashViewModel's constructor is package-private, so
 * newInstance can call it only because this class shares its package. Every provider is asked
 * again on each get().
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiAuthService> authServiceProvider;

  public SplashViewModel_Factory(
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
  public SplashViewModel get() {
    // The constructor runs before authService or sessionManager is set; it only posts PENDING to
    // isAuthenticated, which uses neither.
    SplashViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    SplashViewModel_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    // Stores providers rather than values so each get() resolves its own dependencies.
    return new SplashViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, authServiceProvider);
  }

  /**
   * Returns an instance whose injected fields are still unset by this method.
   */
  public static SplashViewModel newInstance() {
    return new SplashViewModel();
  }
}
