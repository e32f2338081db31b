/*
 * Fills a MainActivity's injected fields from two Dagger providers. Each injectMembers call draws
 * one value from each provider. It writes the base-class view-model factory first, then the
 * session manager. The static injectSessionManager does the bare field write, so it can also be
 * called on its own.
 */
package com.telriria.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MainActivity_MembersInjector(viewModelProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectViewModelProvider(instance, viewModelProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * The annotation names the exact field written below. That field must stay visible to this
   * package, because it is assigned directly rather than through a setter.
   */
  @InjectedFieldSignature("com.telriria.ui.activity.MainActivity.sessionManager")
  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
