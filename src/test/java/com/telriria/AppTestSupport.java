package com.telriria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.telriria.NanoApplication;
import com.telriria.core.SessionManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;
import com.telriria.di.component.ApplicationComponent;
import com.telriria.di.module.NetworkModule_ProvideRetrofitFactory;
import com.telriria.di.module.NetworkModule_ProviderAuthServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderBookServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderCacheFactory;
import com.telriria.di.module.NetworkModule_ProviderClientFactory;
import com.telriria.di.module.NetworkModule_ProviderCompositeDisposableFactory;
import com.telriria.di.module.NetworkModule_ProviderUrlBaseFactory;
import com.telriria.server.NanoServer;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.ui.view_model.*;

import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** Helpers shared by the Robolectric tests: the app's view models as its Dagger components build them, and waiting for Rx. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The view models as the Dagger components hand them out: one provider each, fed by the application's graph. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ViewModelFactory viewModelFactory(ApplicationComponent app) {
        // Session and data come from the application's own graph, so every view model shares the
        // session the app holds.
        Provider<SessionManager> session = app::getSessionManager;
        Provider data = app::getDataManager;
        // DoubleCheck makes one Retrofit shared by both services; without it each service provider
        // would build its own client.
        Provider<Retrofit> retrofit = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(
                NetworkModule_ProviderClientFactory.create(session, NetworkModule_ProviderCacheFactory.create(app::getContext)),
                NetworkModule_ProviderUrlBaseFactory.create()));
        Provider<ApiAuthService> auth = NetworkModule_ProviderAuthServiceFactory.create(retrofit);
        Provider<ApiBookService> book = NetworkModule_ProviderBookServiceFactory.create(retrofit);
        Provider disposable = NetworkModule_ProviderCompositeDisposableFactory.create();
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        // Arguments follow the generated factory's parameter order; MainViewModel takes data and
        // session twice.
        map.put(MainViewModel.class, (Provider) MainViewModel_Factory.create(disposable, data, session, data, session, auth, book));
        map.put(SplashViewModel.class, (Provider) SplashViewModel_Factory.create(disposable, data, session, auth));
        map.put(WelcomeViewModel.class, (Provider) WelcomeViewModel_Factory.create(disposable, data, session));
        map.put(AuthViewModel.class, (Provider) AuthViewModel_Factory.create(disposable, data, session, auth));
        map.put(ChapterBookViewModel.class, (Provider) ChapterBookViewModel_Factory.create(disposable, data, session, book));
        map.put(SearchViewModel.class, (Provider) SearchViewModel_Factory.create(disposable, data, session, book));
        map.put(LibraryViewModel.class, (Provider) LibraryViewModel_Factory.create(disposable, data, session, book));
        map.put(OverViewBookViewModel.class, (Provider) OverViewBookViewModel_Factory.create(disposable, data, session, book));
        map.put(AudioBookViewModel.class, (Provider) AudioBookViewModel_Factory.create(disposable, data, session, book));
        map.put(AccountViewModel.class, (Provider) AccountViewModel_Factory.create(disposable, data, session, book));
        map.put(FeedBackViewModel.class, (Provider) FeedBackViewModel_Factory.create(disposable, data, session, book));
        map.put(PodcastViewModel.class, (Provider) PodcastViewModel_Factory.create(disposable, data, session, book));
        return new ViewModelFactory(map);
    }

    /** Idles the main looper until the condition holds (about 5 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give about 5 s. The sleep lets other threads answer; the idle runs
        // what they posted to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * What Android does for the app and Robolectric does not: it creates the manifest's content providers (here the
     * Facebook SDK's init provider) and runs services, so BaseActivity's bindService gets the real player service.
     * Starts the stand-in server first and points the base URL at it; returns the server.
     */
    public static NanoServer startHost() {
        // Port 0 takes a free port. The base URL is set before any activity launches, so the app's
        // requests reach this server.
        NanoServer server = NanoServer.start(0);
        System.setProperty(com.telriria.di.module.NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.telriria.FacebookInitProvider");
        AudioMediaPlayService service = Robolectric.setupService(AudioMediaPlayService.class);
        // A bindService for this component now gets this one service's binder, so every bind
        // reaches the same player.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioMediaPlayService.class), service.onBind(null));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(AppTestSupport::mediaInfo);
        return server;
    }

    /** What a device's MediaPlayer reads from a file: the length of a WAV; none (the player fails) for anything else. */
    private static org.robolectric.shadows.ShadowMediaPlayer.MediaInfo mediaInfo(org.robolectric.shadows.util.DataSource source) {
        try {
            // DataSource keeps its path in a private field.
            java.lang.reflect.Field path = org.robolectric.shadows.util.DataSource.class.getDeclaredField("dataSource");
            path.setAccessible(true);
            javax.sound.sampled.AudioFileFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(new java.io.File((String) path.get(source)));
            // Length in ms is frames * 1000 / frame rate: 88200 frames at 44100 Hz give 2000.
            // Multiplying as a long first avoids int overflow.
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate()), 0);
        } catch (ReflectiveOperationException | javax.sound.sampled.UnsupportedAudioFileException | java.io.IOException e) {
            // Any non-WAV or unreadable file ends here.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; the class is loaded by that name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to a visible screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Re-creates the activity as the system does on a rotation, its fragments through their no-arg constructors; returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) throws Exception {
        // Robolectric keeps the activity's controller in a private field of its shadow; this works
        // only for activities built through a controller, as launch does.
        java.lang.reflect.Field field = org.robolectric.shadows.ShadowActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        org.robolectric.android.controller.ActivityController<T> controller =
                (org.robolectric.android.controller.ActivityController<T>) field.get(shadowOf(activity));
        controller.recreate();
        settle();
        // The controller now holds the new activity; the one passed in is destroyed.
        return controller.get();
    }

    /** Lets the screen work (network answers come on other threads) until it starts another activity, or settles. */
    public static Intent awaitNextActivity() throws InterruptedException {
        // 100 rounds with 20 ms sleeps: about 2 s before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the next started intent removes it, so each intent is returned once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Signs a new e-mail account up on the server, as the app's sign-up screen does, and returns its token. */
    public static String signUp(NanoServer server, String email) throws java.io.IOException {
        // The e-mail goes into the JSON as it is, so it must hold no quote or backslash.
        String body = "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"passwordConfirm\":\"secret1\"}";
        return call(new okhttp3.Request.Builder().url(server.baseUrl() + "auth/signup")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body))).get("token").getAsString();
    }

    /** What the server holds for this account: the data of a GET on its API. */
    public static com.google.gson.JsonObject get(NanoServer server, String token, String path) throws java.io.IOException {
        return call(new okhttp3.Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token));
    }

    /** A POST of this JSON body on the server's API for this account; returns the answer's data. */
    public static com.google.gson.JsonObject post(NanoServer server, String token, String path, String json) throws java.io.IOException {
        return call(new okhttp3.Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)));
    }

    private static com.google.gson.JsonObject call(okhttp3.Request.Builder request) throws java.io.IOException {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            // Reads the answer's top-level "data" object; null if it has none. The response is
            // closed on every path.
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Opens AuthActivity as Navigator does: KEY_TYPE 1 for the sign-up options, 2 for the login. */
    public static androidx.fragment.app.FragmentActivity openAuth(int type) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.telriria.ui.activity.AuthActivity.class);
        intent.putExtra("KEY_TYPE", type);
        return launch(intent);
    }

    /** Types into and clicks the views of the screen on top, then lets it work. */
    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        try {
            activity.findViewById(id).performClick();
        } finally {
            // In finally, so the app gets its turn even when the click throws.
            settle(); // also lets ButterKnife take clicks again
        }
    }

    /** Lets the app work a little: the main looper (and its clock: 0.75 s) and the network threads. */
    public static void settle() throws InterruptedException {
        // 15 rounds advance the looper clock 50 ms each, 750 ms in all, with 20 ms real sleeps for
        // the network threads; the last idle runs what came in during the final sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last dialog the app opened, and its message. */
    public static android.app.AlertDialog lastDialog() {
        // Null when no dialog was opened; the cast fails for a dialog that is not an
        // android.app.AlertDialog.
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    public static String lastDialogMessage() {
        return ((android.widget.TextView) lastDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Starts the app from its launcher with this account's token saved (null: a guest who skipped login) into Main. */
    public static androidx.fragment.app.FragmentActivity startInMain(String token) throws Exception {
        com.telriria.data.DataManager dataManager = NanoApplication.getApplicationComponent().getDataManager();
        if (token != null) {
            // Saved before onCreate runs again, so the restored session starts signed in or as a
            // skipped guest.
            dataManager.put("access_token", token);
        } else {
            dataManager.put("is_skip_login", true);
        }
        // Runs the application's start again, which reads what was just saved.
        NanoApplication.getInstance().onCreate();
        // The launcher screen is only launched for the activity it starts next, which is opened as
        // Main.
        launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telriria"));
        androidx.fragment.app.FragmentActivity main = launch(awaitNextActivity());
        settle();
        return main;
    }

    /** The texts a person sees on the screen: shown, on-screen text views, in order. */
    public static java.util.List<String> screenTexts(Activity activity) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(android.view.View view, java.util.List<String> texts) {
        // Skips a view and its whole subtree when it or an ancestor is hidden, or it has no
        // visible area on screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are left out; order is depth-first in child order.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
