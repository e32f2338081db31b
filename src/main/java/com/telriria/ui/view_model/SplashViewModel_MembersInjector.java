/*
 * Fills the injectable fields of an already built SplashViewModel from four providers.
 * injectMembers asks each provider for a value on every call and hands three of them to the static
 * setters of NanoViewModel_MembersInjector. It then sets the auth service itself through
 * injectAuthService. The constructor and the static create method only store the providers, so
 * nothing is fetched until injectMembers runs.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiAuthService> authServiceProvider;

  public SplashViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<SplashViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    return new SplashViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Base-class fields are set before the subclass field, so the inherited members are already in
    // place by the time authService is assigned.
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  @InjectedFieldSignature("com.telriria.ui.view_model.SplashViewModel.authService")
  public static void injectAuthService(SplashViewModel instance, ApiAuthService authService) {
    // The field is assigned directly from another class, so authService must stay visible within
    // this package; making it private would break this setter.
    instance.authService = authService;
  }
}
