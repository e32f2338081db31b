package com.telriria;

import android.app.Activity;
import android.content.Intent;

import com.telriria.server.NanoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its users run it, in its host here (Robolectric): the stand-in server in-process, the base URL
 * pointed at it, the application created from the manifest, the launcher activity launched and the activities it starts
 * followed; each screen prints its visible texts. Run: mvn -q -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        NanoServer server = AppTestSupport.startHost();
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telriria");
            // Follows each started activity until a screen settles without starting another, when
            // awaitNextActivity returns null.
            while (intent != null) {
                Activity activity = AppTestSupport.launch(intent);
                // Waiting first lets the screen's answers arrive, so the printed texts are the
                // settled screen's.
                intent = AppTestSupport.awaitNextActivity();
                System.out.println("== " + activity.getClass().getSimpleName());
                AppTestSupport.screenTexts(activity).forEach(text -> System.out.println("   " + text));
            }
        } finally {
            // In finally, so a failed launch still frees the server's port.
            server.stop();
        }
    }
}
