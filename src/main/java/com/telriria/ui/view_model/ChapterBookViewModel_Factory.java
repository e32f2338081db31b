/*
 * Produces ready-to-use ChapterBookViewModel instances for Dagger. The view model is built with
 * its no-argument constructor. The base compositeDisposable, dataManager and sessionManager fields
 * are then filled, and finally apiBookService. Providers are only stored until get runs, and each
 * get asks every provider once.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChapterBookViewModel_Factory implements Factory<ChapterBookViewModel> {
  // The providers are held without being read, so building the factory triggers no dependency
  // creation.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public ChapterBookViewModel_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  @Override
  public ChapterBookViewModel get() {
    // Injection happens after construction, so the constructor runs with every injected field
    // still unset. Any method that uses apiBookService or sessionManager needs this sequence to
    // have completed first.
    ChapterBookViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Sets the field declared on ChapterBookViewModel itself, reusing the same static setter that
    // its members injector uses.
    ChapterBookViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  // Static entry point that only wraps the four providers in a new factory.
  public static ChapterBookViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new ChapterBookViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  // Creates an instance with nothing injected. Calling a request method on it before the fields
  // are set would fail on the unset service or disposable container.
  public static ChapterBookViewModel newInstance() {
    return new ChapterBookViewModel();
  }
}
