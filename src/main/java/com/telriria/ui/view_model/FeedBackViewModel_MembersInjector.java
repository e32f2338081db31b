/*
 * Fills the injectable fields of an existing FeedBackViewModel instead of creating one.
 * injectMembers takes one value from each provider. It gives the three base-class fields to
 * NanoViewModel_MembersInjector and sets apiBookService here. The static injectApiBookService is
 * the same setter FeedBackViewModel_Factory calls, so both routes assign the field identically.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedBackViewModel_MembersInjector implements MembersInjector<FeedBackViewModel> {
  // Providers are stored as given and only asked for values when injectMembers runs.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public FeedBackViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  public static MembersInjector<FeedBackViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new FeedBackViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  // Every provider is asked again on each call. Injecting one instance twice can replace its
  // dependencies with new objects if the providers hand out a new value each time.
  @Override
  public void injectMembers(FeedBackViewModel instance) {
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectApiBookService(instance, apiBookServiceProvider.get());
  }

  // The annotation records which field this method writes. The assignment relies on
  // FeedBackViewModel declaring apiBookService without an access modifier in this package.
  @InjectedFieldSignature("com.telriria.ui.view_model.FeedBackViewModel.apiBookService")
  public static void injectApiBookService(FeedBackViewModel instance,
      ApiBookService apiBookService) {
    instance.apiBookService = apiBookService;
  }
}
