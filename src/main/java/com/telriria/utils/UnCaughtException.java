/*
 * Installs itself as the process-wide handler for uncaught exceptions when constructed. On a crash
 * it stops any playing audio, logs the error, passes it to the handler that was in place before,
 * then ends the process. Setting the audio service is optional; without it the stop step is
 * skipped.
 */
package com.telriria.utils;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telriria.services.AudioMediaPlayService;

public class UnCaughtException implements Thread.UncaughtExceptionHandler {
    private Context context;

    private AudioMediaPlayService audioMediaPlayService;

    // the handler that was in place before the app's first one, kept once however many activities install theirs
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public UnCaughtException(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // If the previous handler is another instance, reuse its saved handler, so a second
        // activity's handler does not chain through the first.
        defaultHandler = previous instanceof UnCaughtException ? ((UnCaughtException) previous).defaultHandler : previous;
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    public void setAudioMediaPlayService(AudioMediaPlayService audioMediaPlayService) {
        this.audioMediaPlayService = audioMediaPlayService;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        if (audioMediaPlayService != null) {
            if (audioMediaPlayService.isPlaying()) {
                audioMediaPlayService.stopPlayer();
            }
        }
        Log.e("UnCaughtException", "Uncaught exception in " + thread.getName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        // Reached when the earlier handler returns or there is none, so the process still ends.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
