/*
 * Dagger factory that returns the Context stored in a SharePrefsModule instance and checks it for
 * null on each call.
 */
package com.telriria.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePrefsModule_ProviderContextFactory implements Factory<Context> {
  private final SharePrefsModule module;

  public SharePrefsModule_ProviderContextFactory(SharePrefsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The field is read on every call, so a null Context given to the module fails only when
    // something first asks for it.
    return providerContext(module);
  }

  public static SharePrefsModule_ProviderContextFactory create(SharePrefsModule module) {
    return new SharePrefsModule_ProviderContextFactory(module);
  }

  public static Context providerContext(SharePrefsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerContext());
  }
}
