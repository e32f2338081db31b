/*
 * Builds OverViewBookViewModel instances for the Dagger graph from four providers. Each get() call
 * creates a fresh instance through the no-argument constructor and then fills its fields. The
 * inherited compositeDisposable, dataManager and sessionManager are set through
 * NanoViewModel_MembersInjector, and apiBookService through OverViewBookViewModel_MembersInjector.
 * Every provider is asked for a value on each get(), so whether two view models share a dependency
 * depends only on how that provider is scoped.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OverViewBookViewModel_Factory implements Factory<OverViewBookViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public OverViewBookViewModel_Factory(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  @Override
  public OverViewBookViewModel get() {
    // Fields are assigned only after construction, so the constructor cannot rely on any of the
    // four values this factory supplies.
    OverViewBookViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    OverViewBookViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  public static OverViewBookViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    // Takes providers rather than values, so each later get() can obtain its dependencies at that
    // time.
    return new OverViewBookViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  /**
   * Skips injection: the returned instance has none of the four fields set by this method.
   */
  public static OverViewBookViewModel newInstance() {
    return new OverViewBookViewModel();
  }
}
