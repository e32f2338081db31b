/*
 * Sets the injected fields of an existing SearchViewModel from the same four providers as
 * SearchViewModel_Factory. injectMembers delegates the three base-class fields to
 * NanoViewModel_MembersInjector and sets apiBookService through the static injectApiBookService,
 * which the factory also calls directly. Each call asks all providers again and replaces the
 * fields' previous values.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public SearchViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  /**
   * Exposes only the MembersInjector interface to callers.
   */
  public static MembersInjector<SearchViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new SearchViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    // Base-class fields go first, apiBookService last; since no setter reads another field,
    // reordering would not change the result.
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectApiBookService(instance, apiBookServiceProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to stay in
   * SearchViewModel's package. The annotation identifies the target field.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.SearchViewModel.apiBookService")
  public static void injectApiBookService(SearchViewModel instance, ApiBookService apiBookService) {
    instance.apiBookService = apiBookService;
  }
}
