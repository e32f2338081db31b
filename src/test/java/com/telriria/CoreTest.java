/*
 * Three Robolectric checks run against an in-process HttpServer on a free loopback port, whose
 * base URL is set as a system property before each test and cleared after it. Both server contexts
 * record the headers of the request they answer, so the tests can check what the app's network
 * stack sent. One test covers the session surviving a second application start and its use by
 * every view model. One covers file downloads, and one covers reopening the database after a
 * schema upgrade.
 */
package com.telriria;

import static com.telriria.AppTestSupport.viewModelFactory;
import static com.telriria.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.telriria.core.SessionManager;
import com.telriria.data.db.SQLiteDBHelper;
import com.telriria.di.component.ApplicationComponent;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.view_model.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private HttpServer server;
    /**
     * Handlers run on the server's threads while assertions read on the test thread, hence the
     * atomic holder; each request overwrites it, so only the latest call's headers remain.
     */
    private final AtomicReference<Headers> lastHeaders = new AtomicReference<>();
    /**
     * Served by the download context and compared byte for byte with the written file.
     */
    private final byte[] audio = "RIFF-fake-audio-bytes".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back through getAddress
        // below.
        server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/api/v1/auth/me", exchange -> {
            lastHeaders.set(exchange.getRequestHeaders());
            byte[] body = "{\"data\":{\"id\":\"u1\",\"email\":\"reader@nano.test\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/app/api/v1/audios/a1", exchange -> {
            lastHeaders.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/app/api/v1/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from reaching this stopped server's address.
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    @Test
    public void startRestoresSessionAndViewModelsCallTheServerWithIt() throws Exception {
        NanoApplication app = (NanoApplication) RuntimeEnvironment.getApplication();
        // Read before the restart so it can be compared after it, showing the device id is kept
        // across starts.
        String deviceId = NanoApplication.getApplicationComponent().getSessionManager().deviceId;
        assertNotNull(deviceId);
        NanoApplication.getApplicationComponent().getDataManager().put("access_token", "token-1");

        // The component and session fetched after this call are the ones this start set up from
        // the stored token.
        app.onCreate(); // the next start
        ApplicationComponent component = NanoApplication.getApplicationComponent();
        SessionManager session = component.getSessionManager();
        assertEquals("token-1", session.accessToken);
        assertEquals(deviceId, session.deviceId);

        ViewModelFactory factory = viewModelFactory(component);
        // Every type in this list must get the very same SessionManager instance and a DataManager
        // from the factory.
        for (Class<? extends NanoViewModel> type : java.util.List.of(MainViewModel.class, SplashViewModel.class,
                WelcomeViewModel.class, AuthViewModel.class, ChapterBookViewModel.class, SearchViewModel.class,
                LibraryViewModel.class, OverViewBookViewModel.class, AudioBookViewModel.class, AccountViewModel.class,
                FeedBackViewModel.class, PodcastViewModel.class)) {
            NanoViewModel viewModel = factory.create(type);
            assertSame(session, viewModel.sessionManager);
            assertNotNull(viewModel.dataManager);
        }

        SplashViewModel splash = factory.create(SplashViewModel.class);
        // The answer arrives on a network thread; waitFor idles the main looper until the
        // session's user is filled, and only then are that request's headers checked.
        splash.getMe();
        waitFor(() -> session.userModel != null);
        assertEquals("reader@nano.test", session.userModel.getEmail());
        assertEquals((Integer) SplashViewModel.APPROVED, splash.isAuthenticated.getValue());
        assertEquals("Bearer token-1", lastHeaders.get().getFirst("Authorization"));
        assertEquals(deviceId, lastHeaders.get().getFirst("device_uid"));
    }

    @Test
    public void downloadWritesTheWholeFileAndReportsOnTheMainThread() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio/");
        AtomicReference<Looper> completedOn = new AtomicReference<>();
        // The file goes to cacheDir/audio/a1.mp3, with the bearer header checked afterwards on the
        // server side.
        AndroidNetworking.download(NetworkModule.providerUrlBase() + "audios/a1", dir.getPath() + "/", "a1.mp3")
                .addHeaders("Authorization", "Bearer t")
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        completedOn.set(Looper.myLooper());
                    }

                    @Override
                    public void onError(ANError error) {
                        throw new AssertionError(error);
                    }
                });
        waitFor(() -> completedOn.get() != null);
        // The listener must be called on the main looper, not on the download thread.
        assertSame(Looper.getMainLooper(), completedOn.get());
        assertArrayEquals(audio, Files.readAllBytes(new File(dir, "a1.mp3").toPath()));
        assertEquals("Bearer t", lastHeaders.get().getFirst("Authorization"));
    }

    @Test
    public void databaseMovedToVersion2OpensAgainAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // After the upgrade, the singleton is closed. A new helper constructed with version 1 must
        // still open a writable database.
        SQLiteDBHelper.getInstance(context).updateDbVersion2();
        SQLiteDBHelper.getInstance(context).close();
        assertTrue(new SQLiteDBHelper(context, null, null, 1).getWritableDatabase().isOpen());
    }
}
