/*
 * Dagger factory for AudioBookViewModel. get() builds a new instance through the no-argument
 * constructor, then fills the three NanoViewModel fields and apiBookService from the stored
 * providers. The static create and newInstance methods let generated code get either a factory or
 * a bare instance with no fields injected.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AudioBookViewModel_Factory implements Factory<AudioBookViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public AudioBookViewModel_Factory(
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
  public AudioBookViewModel get() {
    // Returns an object whose injected fields are all null until the four assignments below run.
    AudioBookViewModel instance = newInstance();
    // Inherited fields are assigned first and the subclass field last, the same order
    // AudioBookViewModel_MembersInjector.injectMembers uses.
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AudioBookViewModel_MembersInjector.injectApiBookService(instance, apiBookServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; no dependency is requested until get() runs.
   */
  public static AudioBookViewModel_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new AudioBookViewModel_Factory(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  /**
   * Bypasses injection entirely, so a caller using this directly must set the fields itself.
   */
  public static AudioBookViewModel newInstance() {
    return new AudioBookViewModel();
  }
}
