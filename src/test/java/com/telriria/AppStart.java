package com.telriria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telriria.di.module.NetworkModule;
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
        NanoServer server = NanoServer.start(0);
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
        try {
            AppTestSupport.startHost();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telriria");
            while (intent != null) {
                Activity activity = AppTestSupport.launch(intent);
                intent = AppTestSupport.awaitNextActivity();
                print(activity);
            }
        } finally {
            server.stop();
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
