/*
 * Checks how the app starts in Robolectric: the launcher intent opens the splash screen, which
 * binds the player service and then moves on to the welcome screen or the main screen. startApp
 * launches the splash and returns the next activity it starts. restartWithToken saves a token and
 * runs the application's onCreate again, so the next start reads it and checks it with the
 * NanoServer started for each test. A last test installs a handler for uncaught exceptions and
 * checks that a crash after two starts still reaches it.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.awaitNextActivity;
import static com.telriria.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telriria.AppTestSupport;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.data.DataManager;
import com.telriria.server.NanoServer;
import com.telriria.ui.activity.MainActivity;
import com.telriria.ui.activity.SplashScreenActivity;
import com.telriria.ui.activity.WelcomeActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private NanoServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The launcher, as the system starts it; returns the activity the splash moves on to. */
    private Intent startApp() throws Exception {
        // Resolves the launcher intent as the system would, from the package's manifest.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telriria");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        launch(launcher);
        // The message is what a failure reports: the splash must have bound the player service by
        // now.
        assertFalse("the player service is bound", shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        return awaitNextActivity();
    }

    /** Saves a token as a login does and starts the app again, which restores it. */
    private void restartWithToken(String token) {
        DataManager dataManager = NanoApplication.getApplicationComponent().getDataManager();
        // "access_token" is the same key that the last check of savedTokenIsCheckedWithTheServer
        // reads back.
        dataManager.put("access_token", token);
        // Runs the live application's onCreate again, as a new process would, so the saved token
        // is read.
        NanoApplication.getInstance().onCreate();
    }

    @Test
    public void firstRunShowsOnboardingThenStartAndCloseLandsInMainWithoutAccount() throws Exception {
        Intent next = startApp();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = launch(next);
        String[] titles = welcome.getResources().getStringArray(R.array.welcome_titles);
        assertEquals(titles[0], ((TextView) welcome.findViewById(R.id.tv_welcome_title)).getText().toString());

        welcome.findViewById(R.id.btnStart).performClick();
        // Showing a DialogFragment commits its transaction asynchronously, so the main looper is
        // run before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("SalePushForBeginnerFragment");
        offer.requireView().findViewById(R.id.ivClose).performClick();
        // Closing the beginner offer goes to the main screen.
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());

        // the choice to go on without an account is kept: the next start goes to the main screen
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void savedTokenIsCheckedWithTheServer() throws Exception {
        restartWithToken(AppTestSupport.signUp(server, "reader@nano.test"));
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        assertEquals("reader@nano.test", NanoApplication.getApplicationComponent().getSessionManager().userModel.getEmail());

        restartWithToken("token-the-server-does-not-know");
        // The server rejects the unknown token: the app opens the welcome screen and clears the
        // saved token, which the empty default then reads as "".
        assertEquals(WelcomeActivity.class.getName(), startApp().getComponent().getClassName());
        assertTrue(NanoApplication.getApplicationComponent().getDataManager().get("access_token", "").isEmpty());
    }

    @Test
    public void aCrashAfterTheStartStillReachesTheSystemHandler() throws Exception {
        // The default handler is shared by the whole JVM, so it is kept here and put back in
        // finally, leaving later tests unaffected.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> reported = new AtomicReference<>();
        // Records the crash and throws, as the system's handler never returns to its caller.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            reported.set(throwable);
            throw new IllegalStateException("the process ends here"); // as the system's handler, which does not return
        });
        try {
            startApp();
            startApp(); // a second screen's handler hands on to the same one
            RuntimeException crash = new RuntimeException();
            try {
                // Calls whatever default handler is installed now, which may be one set during the
                // starts; the crash must reach the recording handler as the same object, and the
                // exception that handler throws is caught here.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            } catch (IllegalStateException expected) {
            }
            assertSame(crash, reported.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
    }
}
