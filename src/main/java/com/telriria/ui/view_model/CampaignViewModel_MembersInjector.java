/*
 * Fills the injectable fields of a CampaignViewModel that already exists, instead of creating one.
 * injectMembers takes one value from each provider. It hands the three shared NanoViewModel fields
 * to that class's injector and sets apiBookService itself. The static injectApiBookService is also
 * what CampaignViewModel_Factory calls, so both paths set that field the same way.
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
public final class CampaignViewModel_MembersInjector implements MembersInjector<CampaignViewModel> {
  // Providers are stored as given and only asked for values when injectMembers runs, not at
  // construction.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public CampaignViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiBookServiceProvider = apiBookServiceProvider;
  }

  public static MembersInjector<CampaignViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new CampaignViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  // Every provider is asked again on each call. Injecting the same instance twice can therefore
  // swap its dependencies for new objects when a provider hands out a new one each time.
  @Override
  public void injectMembers(CampaignViewModel instance) {
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectApiBookService(instance, apiBookServiceProvider.get());
  }

  // The annotation records the fully qualified field this method writes. The direct assignment
  // below needs that field to be visible from this package.
  @InjectedFieldSignature("com.telriria.ui.view_model.CampaignViewModel.apiBookService")
  public static void injectApiBookService(CampaignViewModel instance,
      ApiBookService apiBookService) {
    instance.apiBookService = apiBookService;
  }
}
