/*
 * Static helpers that start another activity from a BaseActivity. The push variants slide the new
 * screen in and leave the caller on the back stack. pushToWelcome and pushToMain open an entry
 * screen and close the caller's whole task, so Back cannot return to it.
 */
package com.telriria.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.ui.activity.MainActivity;
import com.telriria.ui.activity.WelcomeActivity;

public class Navigator {

    public static void push(BaseActivity self, Class<? extends BaseActivity> clazz) {
        Intent intent = new Intent(self, clazz);
        self.startActivity(intent);
        // Must follow startActivity so that the slide animation applies to this transition.
        self.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void pushActivity(BaseActivity self, Class<? extends Activity> clazz) {
        Intent intent = new Intent(self, clazz);
        self.startActivity(intent);
        self.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void push(BaseActivity self, Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(self, clazz);
        // Copies every entry of bundle into the intent's extras, for the target screen to read.
        intent.putExtras(bundle);
        self.startActivity(intent);
        self.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void pushToWelcome(BaseActivity self) {
        Intent intent = new Intent(self, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        self.startActivity(intent);
        // finish alone would close only the caller; finishAffinity also closes the activities
        // beneath it in this task.
        self.finish();
        ActivityCompat.finishAffinity(self);
    }

    public static void pushToMain(BaseActivity self) {
        Intent intent = new Intent(self, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        self.startActivity(intent);
        self.finish();
        ActivityCompat.finishAffinity(self);
    }

}
