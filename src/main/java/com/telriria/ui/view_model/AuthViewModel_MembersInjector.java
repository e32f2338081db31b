/*
 * Writes the injectable fields into an existing AuthViewModel. injectMembers pulls one value from
 * each provider on every call. It delegates the three NanoViewModel fields to
 * NanoViewModel_MembersInjector and sets authService itself.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_MembersInjector implements MembersInjector<AuthViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiAuthService> authServiceProvider;

  public AuthViewModel_MembersInjector(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<AuthViewModel> create(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiAuthService> authServiceProvider) {
    return new AuthViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(AuthViewModel instance) {
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  // The annotation names the field being written. The field is package-private, so this class must
  // stay in com.telriria.ui.view_model to assign it directly.
  @InjectedFieldSignature("com.telriria.ui.view_model.AuthViewModel.authService")
  public static void injectAuthService(AuthViewModel instance, ApiAuthService authService) {
    instance.authService = authService;
  }
}
