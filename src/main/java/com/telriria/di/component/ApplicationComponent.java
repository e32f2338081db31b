/*
 * Declares the singleton-scoped root injector built from DataModule. It exposes Context,
 * SessionManager and DataManager to dependent components and fills NanoApplication's fields.
 */
package com.telriria.di.component;

import android.content.Context;

import com.telriria.NanoApplication;
import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.di.module.DataModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DataModule.class})
public interface ApplicationComponent {
    Context getContext();

    SessionManager getSessionManager();

    DataManager getDataManager();

    void inject(NanoApplication application);
}
