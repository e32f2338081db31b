/*
 * Produces ready-to-use CampaignViewModel instances for Dagger. The view model is first built with
 * its no-argument constructor. Its three NanoViewModel fields and its apiBookService field are
 * then filled from the four providers held here. The constructor and create only store the
 * providers, and nothing is fetched from them until get is called.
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
public final class CampaignViewModel_Factory implements Factory<CampaignViewModel> {
  // The four providers are kept as given and read only inside get, so each provider decides
  // whether successive view models share a dependency or get a new one.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public CampaignViewModel_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  @Override
  public CampaignViewModel get() {
    // The instance is constructed before anything is injected, so all four fields are still unset
    // while the constructor runs. The base-class fields are set before apiBookService.
    CampaignViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    CampaignViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  // Static entry point that only wraps the providers in a new factory.
  public static CampaignViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new CampaignViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  // Builds a bare instance with no injection. Callers that use it directly must fill the fields
  // themselves.
  public static CampaignViewModel newInstance() {
    return new CampaignViewModel();
  }
}
