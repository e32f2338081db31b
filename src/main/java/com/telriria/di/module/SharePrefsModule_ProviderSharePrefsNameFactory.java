/*
 * Dagger factory for the named preference-file name. It keeps the module instance, and each get()
 * returns that module's configured name, failing if the name is null.
 */
package com.telriria.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePrefsModule_ProviderSharePrefsNameFactory implements Factory<String> {
  private final SharePrefsModule module;

  public SharePrefsModule_ProviderSharePrefsNameFactory(SharePrefsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Goes through the static helper, which callers that hold a module can also use directly.
    return providerSharePrefsName(module);
  }

  public static SharePrefsModule_ProviderSharePrefsNameFactory create(SharePrefsModule module) {
    return new SharePrefsModule_ProviderSharePrefsNameFactory(module);
  }

  public static String providerSharePrefsName(SharePrefsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerSharePrefsName());
  }
}
