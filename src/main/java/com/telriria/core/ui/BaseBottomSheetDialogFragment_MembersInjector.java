/*
 * Fills the injected viewModelProvider field of a bottom sheet fragment from a provider supplied
 * at construction. injectMembers asks the provider for a value on every call and writes it
 * straight into the field. It can reach the field because this class shares the fragment's
 * package.
 */
package com.telriria.core.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseBottomSheetDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public BaseBottomSheetDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BaseBottomSheetDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment instance) {
    // Provider.get runs once per injection, so the provider's scoping decides whether fragments
    // share one factory.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.telriria.core.ui.BaseBottomSheetDialogFragment.viewModelProvider")
  public static void injectViewModelProvider(BaseBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
