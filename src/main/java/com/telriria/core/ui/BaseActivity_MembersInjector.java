/*
 * Dagger members injector for BaseActivity. It holds a Provider for ViewModelProvider.Factory, and
 * on injectMembers it writes the provided value into the activity's protected viewModelProvider
 * field, which it can reach because both classes are in the same package.
 */
package com.telriria.core.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new BaseActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls get() on each injection, so every activity receives whatever the provider supplies at
    // that moment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.telriria.core.ui.BaseActivity.viewModelProvider")
  public static void injectViewModelProvider(BaseActivity instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
