/*
 * Builds the HTTP stack behind the remote APIs. Context gives a disk Cache, the Cache and the
 * SessionManager give an OkHttp client that adds session headers, the client and a base URL give
 * Retrofit, and Retrofit gives each service interface. The static cache field is the only state
 * kept between calls. No provider here carries a scope, so each injection builds its objects
 * again.
 */
package com.telriria.di.module;

import android.content.Context;

import com.telriria.core.SessionManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /** The one setting for the server: a system property, else the server on this machine. */
    public static final String BASE_URL_PROPERTY = "nano.base_url";

    public static final String DEFAULT_BASE_URL = "http://localhost:8080/app/api/v1/";

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most OkHttp keeps in the directory before it evicts
     * entries.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Shared by every component and thread; it is read and written only inside the synchronized
     * providerCache.
     */
    private static Cache cache;

    @Provides
    static synchronized Cache providerCache(Context context) {
        // Every screen builds its own component: they all share one Cache, since one directory takes one Cache.
        File directory = new File(context.getCacheDir(), "http");
        // A new Cache is made only on first use or when the directory changes, e.g. when a Context
        // reports another cache dir; otherwise the existing one is returned.
        if (cache == null || !cache.directory().equals(directory)) {
            cache = new Cache(directory, CACHE_SIZE);
        }
        return cache;
    }

    @Provides
    static OkHttpClient providerClient(SessionManager sessionManager, Cache cache) {
        // Connect and read each time out after 30 seconds; the write timeout keeps OkHttp's
        // default.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The session fields are read when each request is sent, not when the client
                    // is built, so a token stored after login reaches clients built before it.
                    // header() replaces any value of that name already on the request.
                    Request.Builder request = chain.request().newBuilder();
                    // With a null token the request goes out with no Authorization header, e.g.
                    // before sign-in.
                    if (sessionManager.accessToken != null) {
                        request.header("Authorization", "Bearer " + sessionManager.accessToken);
                    }
                    if (sessionManager.deviceId != null) {
                        request.header("device_uid", sessionManager.deviceId);
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    @Provides
    @Named("urlBase")
    public static String providerUrlBase() {
        // With no property set, the default is returned. A System.setProperty call made before
        // Retrofit is built sends every service to another server; Retrofit rejects a base URL
        // that does not end in '/'.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    @Provides
    static Retrofit provideRetrofit(OkHttpClient client, @Named("urlBase") String urlBase) {
        // Gson maps JSON bodies to models, and the RxJava 2 adapter lets service methods return Rx
        // types.
        return new Retrofit.Builder()
                .baseUrl(urlBase)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    static ApiAuthService providerAuthService(Retrofit retrofit) {
        // retrofit.create builds a proxy that implements the interface's annotated methods; with
        // no scope, each injection makes a new proxy.
        return retrofit.create(ApiAuthService.class);
    }

    @Provides
    static ApiBookService providerBookService(Retrofit retrofit) {
        return retrofit.create(ApiBookService.class);
    }

    @Provides
    static CompositeDisposable providerCompositeDisposable() {
        // Each injection gets a new, empty container, so each holder disposes only its own
        // subscriptions.
        return new CompositeDisposable();
    }
}
