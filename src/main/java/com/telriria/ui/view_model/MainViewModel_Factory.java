/*
 * Builds MainViewModel objects from seven providers. get() creates a bare instance with the
 * no-argument constructor. It then sets compositeDisposable, dataManager and sessionManager as
 * declared on NanoViewModel, then the dataManager and sessionManager that MainViewModel declares
 * itself, and finally authService and apiBookService. MainViewModel's two fields have the same
 * names as the base-class fields, so each pair needs its own provider and both are written. The
 * methods of MainViewModel read the subclass copies.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This second DataManager provider feeds MainViewModel.dataManager and not the NanoViewModel
   * field. The two providers may return the same object or different objects, depending on the
   * bindings.
   */
  private final Provider<DataManager> dataManagerProvider2;

  /**
   * This provider plays the same role for sessionManager. paymentOrder reads the subclass copy of
   * sessionManager for the device id and the user model.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  private final Provider<ApiAuthService> authServiceProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public MainViewModel_Factory(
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

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // These two writes go to the fields declared in MainViewModel. Without them, sessionManager
    // would be null inside paymentOrder, whose callbacks dereference it.
    MainViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider2.get());
    MainViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider2.get());
    MainViewModel_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    MainViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  /**
   * The parameters must follow the order of the constructor. Two pairs share a type, so swapping
   * the DataManager or SessionManager providers would still compile but would fill the wrong
   * fields.
   */
  public static MainViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataManager> dataManagerProvider2,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<ApiAuthService> authServiceProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new MainViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, dataManagerProvider2, sessionManagerProvider2, authServiceProvider, apiBookServiceProvider);
  }

  /**
   * Returns an object with no fields set; only get() also injects them.
   */
  public static MainViewModel newInstance() {
    return new MainViewModel();
  }
}
