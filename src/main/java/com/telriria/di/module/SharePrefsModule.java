/*
 * Instance module built with a Context. It exposes that Context and uses it to open the app's
 * private SharedPreferences under a configured name.
 */
package com.telriria.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.telriria.core.config.SharePrefConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class SharePrefsModule {

    /**
     * Held for the life of the module; every consumer of Context in the graph receives this same
     * object.
     */
    private final Context context;

    public SharePrefsModule(Context context) {
        this.context = context;
    }

    @Provides
    Context providerContext() {
        return context;
    }

    @Provides
    @Named("sharePrefsName")
    String providerSharePrefsName() {
        return SharePrefConfig.SHARE_PREF_NAME;
    }

    @Provides
    SharedPreferences provideSharedPreference(Context context, @Named("sharePrefsName") String name) {
        // MODE_PRIVATE keeps the file to this app. Android returns the same SharedPreferences
        // object for one name within a process, so unscoped calls still share data.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
