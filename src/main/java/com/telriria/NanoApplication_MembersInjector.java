/*
 * Dagger member injector that fills the dataManager and sessionManager fields of NanoApplication.
 * The two providers are captured through the constructor or create. On each call, injectMembers
 * takes one instance from each provider and hands it to a static setter, which assigns the field
 * directly.
 */
package com.telriria;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NanoApplication_MembersInjector implements MembersInjector<NanoApplication> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NanoApplication_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<NanoApplication> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NanoApplication_MembersInjector(dataManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(NanoApplication instance) {
    // DataManager is fetched and assigned before SessionManager. Each call to get is made once per
    // injection.
    injectDataManager(instance, dataManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  @InjectedFieldSignature("com.telriria.NanoApplication.dataManager")
  public static void injectDataManager(NanoApplication instance, DataManager dataManager) {
    // This direct assignment from another class works only because the field is not private.
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.telriria.NanoApplication.sessionManager")
  public static void injectSessionManager(NanoApplication instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
