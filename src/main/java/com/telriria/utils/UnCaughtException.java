package com.telriria.utils;

import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;

import com.telriria.services.AudioMediaPlayService;

public class UnCaughtException implements Thread.UncaughtExceptionHandler {
    private Context context;

    private AudioMediaPlayService audioMediaPlayService;

    public UnCaughtException(Context context) {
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
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
