/*
 * Injects the three inherited dependencies into an existing WelcomeViewModel, the same fields that
 * WelcomeViewModel_Factory sets after construction. The providers are stored at creation and read
 * only when injectMembers runs.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WelcomeViewModel_MembersInjector implements MembersInjector<WelcomeViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public WelcomeViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<WelcomeViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new WelcomeViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeViewModel instance) {
    // Each provider is asked for a value on every injectMembers call, so injecting the same object
    // twice replaces its fields with whatever the providers return the second time. All three
    // setters come from the base class's injector.
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
