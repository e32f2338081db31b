/*
 * Creates NanoViewModel instances: the no-argument constructor runs first, then
 * compositeDisposable, dataManager and sessionManager are set from three providers through
 * NanoViewModel_MembersInjector. The factories for ListBookViewModel and MainViewModel begin with
 * the same three writes before adding their own, so all three factories share this base setup.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NanoViewModel_Factory implements Factory<NanoViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NanoViewModel_Factory(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public NanoViewModel get() {
    // The providers are read on every get(), so two calls give two view models whose dependencies
    // are the same objects only if the providers return the same instance each time.
    NanoViewModel instance = newInstance();
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static NanoViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NanoViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider);
  }

  /**
   * Returns an object with no fields set; compositeDisposable stays null until it is injected.
   */
  public static NanoViewModel newInstance() {
    return new NanoViewModel();
  }
}
