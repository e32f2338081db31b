/*
 * Produces ready-to-use FeedBackViewModel instances for Dagger. The view model is built with its
 * no-argument constructor, then its three NanoViewModel fields and its apiBookService field are
 * filled from the stored providers. The constructor and create do nothing but keep the providers,
 * and values are taken from them only inside get.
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
public final class FeedBackViewModel_Factory implements Factory<FeedBackViewModel> {
  // Each provider is read once per get call, so whether view models share an instance is decided
  // by the provider.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public FeedBackViewModel_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  @Override
  public FeedBackViewModel get() {
    // Construction precedes injection, so FeedBackViewModel's constructor cannot use any injected
    // field. The base-class fields are assigned before apiBookService.
    FeedBackViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    FeedBackViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  // Static entry point that only wraps the providers in a new factory.
  public static FeedBackViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new FeedBackViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  // Returns an instance with nothing injected. sendFeedBack on such an instance would have no
  // service or disposable container to use.
  public static FeedBackViewModel newInstance() {
    return new FeedBackViewModel();
  }
}
