/*
 * Produces WelcomeViewModel objects for dependency injection. get builds one through the
 * no-argument constructor and then fills its three inherited fields from the stored providers.
 * Each get call yields a new instance, since newInstance always calls the constructor.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public WelcomeViewModel_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Construction comes first because the constructor takes no dependencies, so the inherited
    // fields are still unset while the constructor runs.
    WelcomeViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static WelcomeViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new WelcomeViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider);
  }

  /**
   * Kept apart from get so that an instance can be made without injecting anything.
   */
  public static WelcomeViewModel newInstance() {
    return new WelcomeViewModel();
  }
}
