/*
 * Binds the data-layer interfaces to their implementations and supplies the session holder. It
 * also pulls in the shared-preferences and database modules, so a component listing this module
 * gets their bindings too.
 */
package com.telriria.di.module;

import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.DataManagerImp;
import com.telriria.data.local.SharePrefsHelper;
import com.telriria.data.local.SharedPrefsHelperImp;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {SharePrefsModule.class, DataBaseModule.class})
public abstract class DataModule {

    @Binds
    abstract DataManager bindDataManager(DataManagerImp dataManager);

    @Binds
    abstract SharePrefsHelper bindSharePrefsHelper(SharedPrefsHelperImp sharedPrefsHelper);

    // @Singleton makes one SessionManager per component carrying that scope, so every consumer
    // there shares the same token and device id fields.
    @Provides
    @Singleton
    static SessionManager providerSessionManager() {
        return new SessionManager();
    }
}
