/*
 * Holds the three field writes that the view models shown here share: compositeDisposable,
 * dataManager and sessionManager. injectMembers reads each provider once and writes the fields in
 * that order. The static helpers are what the NanoViewModel, ListBookViewModel and MainViewModel
 * factories and injectors call to set these base-class fields.
 */
package com.telriria.ui.view_model;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NanoViewModel_MembersInjector implements MembersInjector<NanoViewModel> {
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NanoViewModel_MembersInjector(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<NanoViewModel> create(
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NanoViewModel_MembersInjector(compositeDisposableProvider, dataManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(NanoViewModel instance) {
    // A second call reads the providers again and overwrites all three fields, including any
    // subscriptions already held in the old compositeDisposable reference.
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Accepts any NanoViewModel, subclasses included, and writes the field declared on
   * NanoViewModel.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.NanoViewModel.compositeDisposable")
  public static void injectCompositeDisposable(NanoViewModel instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  /**
   * When a subclass declares its own dataManager, as MainViewModel does, this write does not reach
   * the subclass field, and the subclass injector has to set it separately.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.NanoViewModel.dataManager")
  public static void injectDataManager(NanoViewModel instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The same rule applies here: this sets only the field declared on NanoViewModel, not a
   * same-named field in a subclass.
   */
  @InjectedFieldSignature("com.telriria.ui.view_model.NanoViewModel.sessionManager")
  public static void injectSessionManager(NanoViewModel instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
