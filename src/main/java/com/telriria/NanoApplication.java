/*
 * Process-wide setup and shared state. On start it builds the dependency graph, injects itself,
 * restores the saved token into the session holder, makes sure a persistent device id exists and
 * starts Firebase Analytics. The built component and the instance are held in static fields so
 * other classes can reach them, and both stay null until onCreate has run. The session holder is
 * filled here before any screen reads it.
 */
package com.telriria;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telriria.core.SessionManager;
import com.telriria.core.config.SharePrefConfig;
import com.telriria.data.DataManager;
import com.telriria.di.component.ApplicationComponent;
import com.telriria.di.component.DaggerApplicationComponent;
import com.telriria.di.module.SharePrefsModule;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class NanoApplication extends Application {

    private static NanoApplication instance;

    private static ApplicationComponent applicationComponent;

    @Inject
    DataManager dataManager;

    @Inject
    SessionManager sessionManager;

    private FirebaseAnalytics firebaseAnalytics;

    private String packageChosenForBeginner;

    private List<String> listPackage;

    public static NanoApplication getInstance() {
        return instance;
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationComponent = DaggerApplicationComponent.builder()
                .sharePrefsModule(new SharePrefsModule(this))
                .build();
        // Injection must come before the next lines, which read dataManager and sessionManager;
        // until it runs, both fields are null.
        applicationComponent.inject(this);

        sessionManager.accessToken = dataManager.get(SharePrefConfig.KEY_TOKEN, null);
        String deviceId = dataManager.get(SharePrefConfig.KEY_DEVICE_ID, null);
        // A null result means no id is stored yet. A random UUID is then saved, and later launches
        // read that same string back instead of making a new one.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            dataManager.put(SharePrefConfig.KEY_DEVICE_ID, deviceId);
        }
        sessionManager.deviceId = deviceId;

        // Firebase is initialised before getInstance so the analytics object has an app to bind
        // to; sendEventToFirebaseAnalytics relies on the firebaseAnalytics set here.
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public void sendEventToFirebaseAnalytics(String event, Bundle params) {
        firebaseAnalytics.logEvent(event, params);
    }

    public String getPackageChosenForBeginner() {
        return packageChosenForBeginner;
    }

    public void setPackageChosenForBeginner(String packageChosenForBeginner) {
        this.packageChosenForBeginner = packageChosenForBeginner;
    }

    public void setListPackage(List<String> listPackage) {
        this.listPackage = listPackage;
    }
}
