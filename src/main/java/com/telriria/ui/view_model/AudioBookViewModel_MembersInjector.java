/*
 * Dagger members injector that writes the injected fields into an AudioBookViewModel built
 * elsewhere. injectMembers asks each of the four providers for a value and assigns the inherited
 * NanoViewModel fields before apiBookService. AudioBookViewModel_Factory.get calls the static
 * injectApiBookService too, so field creation and injection share one assignment.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiBookService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AudioBookViewModel_MembersInjector implements MembersInjector<AudioBookViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ApiBookService> apiBookServiceProvider;

  public AudioBookViewModel_MembersInjector(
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
   * Exposes the injector through the MembersInjector interface; the providers are not called until
   * injectMembers runs.
   */
  public static MembersInjector<AudioBookViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiBookService> apiBookServiceProvider) {
    return new AudioBookViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider, apiBookServiceProvider);
  }

  @Override
  public void injectMembers(AudioBookViewModel instance) {
    // Each call requests new values from the providers, so a second injection into the same
    // instance can overwrite fields with other objects if the providers are not scoped.
    NanoViewModel_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    NanoViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    NanoViewModel_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectApiBookService(instance, apiBookServiceProvider.get());
  }

  /**
   * Records the fully qualified field written below; that field has package access, so only code
   * in this package can assign it.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.AudioBookViewModel.apiBookService")
  public static void injectApiBookService(AudioBookViewModel instance, ApiBookService apiBookService) {
    instance.apiBookService = apiBookService;
  }
}
