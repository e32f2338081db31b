/*
 * Writes the injected fields into a MainViewModel that already exists. injectMembers reads each of
 * its seven providers once per call and assigns the results in order: first the three
 * NanoViewModel fields through NanoViewModel_MembersInjector, then the four fields declared on
 * MainViewModel through the static helpers below. MainViewModel_Factory calls these same static
 * helpers, so every write to a MainViewModel field goes through them on both the factory path and
 * the injector path.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This provider feeds the DataManager field that MainViewModel declares, kept apart from
   * dataManagerProvider, which feeds the base-class field.
   */
  private final Provider<DataManager> dataManagerProvider2;

  private final Provider<SessionManager> sessionManagerProvider2;

  private final Provider<ApiAuthService> authServiceProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public MainViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataManager> dataManagerProvider2,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<ApiAuthService> authServiceProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataManagerProvider2 = dataManagerProvider2;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.authServiceProvider = authServiceProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataManager> dataManagerProvider2,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<ApiAuthService> authServiceProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new MainViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, dataManagerProvider2, sessionManagerProvider2, authServiceProvider, apiBookServiceProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // The base-class fields are written before the subclass fields, in the same order as
    // MainViewModel_Factory.get().
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectDataManager(instance, dataManagerProvider2.get());
    injectSessionManager(instance, sessionManagerProvider2.get());
    injectAuthService(instance, authServiceProvider.get());
    injectApiBookService(instance, apiBookServiceProvider.get());
  }

  /**
   * The parameter is typed as MainViewModel, so instance.dataManager refers to the field
   * MainViewModel declares. NanoViewModel_MembersInjector.injectDataManager takes a NanoViewModel,
   * so it reaches the hidden base field instead.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.MainViewModel.dataManager")
  public static void injectDataManager(MainViewModel instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Static typing picks the field here as well: this sets the sessionManager that MainViewModel's
   * methods read, not the one in NanoViewModel.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.MainViewModel.sessionManager")
  public static void injectSessionManager(MainViewModel instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * authService has no access modifier in MainViewModel, so this direct assignment compiles only
   * from the same package.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.MainViewModel.authService")
  public static void injectAuthService(MainViewModel instance, ApiAuthService authService) {
    instance.authService = authService;
  }

  /**
   * This writes MainViewModel.apiBookService, which both paymentOrder and saveTimeAudioTracking
   * call before subscribing.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.MainViewModel.apiBookService")
  public static void injectApiBookService(MainViewModel instance, ApiBookService apiBookService) {
    instance.apiBookService = apiBookService;
  }
}
