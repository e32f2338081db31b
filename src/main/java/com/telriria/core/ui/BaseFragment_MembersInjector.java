/*
 * Writes the two injected fields of BaseFragment, the session holder and the view-model factory,
 * from providers given at construction. create is a static factory that calls the same
 * constructor. injectMembers pulls a fresh value from each provider per call and assigns it
 * through the static helpers, which can also be called one at a time. Direct field access works
 * because this class sits in the fragment's package.
 */
package com.telriria.core.ui;

import androidx.lifecycle.ViewModelProvider;

import com.telriria.core.SessionManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public BaseFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new BaseFragment_MembersInjector(sessionManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The session holder is assigned first; if its provider throws, viewModelProvider is not
    // assigned.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.telriria.core.ui.BaseFragment.sessionManager")
  public static void injectSessionManager(BaseFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.telriria.core.ui.BaseFragment.viewModelProvider")
  public static void injectViewModelProvider(BaseFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
