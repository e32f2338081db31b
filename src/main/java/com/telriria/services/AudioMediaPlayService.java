/*
 * Bound service that holds at most one MediaPlayer at a time. playAudioLocal prepares a local file
 * asynchronously and onPrepared starts it. While audio plays, a tick on the main thread reports
 * progress once a second. A single listener set by the bound client hears each state change and is
 * asked to save listening time on pause, stop and completion. durationPlaying holds the resume
 * position in milliseconds, and prepared gates each call that reads the player, so queries made
 * before preparation return 0 or false.
 */
package com.telriria.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telriria.data.model.Book;
import com.telriria.data.model.EpisodeModel;

import java.io.File;
import java.io.IOException;

/**
 * Plays the audio file of a book (type 0) or a podcast episode (type 1) and tells the bound screen what happens.
 */
public class AudioMediaPlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int TYPE_BOOK = 0;
    public static final int TYPE_EPISODE = 1;

    /**
     * Every client gets this binder from onBind. getService returns this instance directly, which
     * works only for clients in the same process.
     */
    private final IBinder binder = new BookMediaPlayerBinder();
    /**
     * Uses the main looper, so the tick and its listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once playback pauses or ends or the player is released; start()
            // posts it again.
            if (isPlaying()) {
                if (listener != null) {
                    listener.onTick();
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private MediaPlayerServiceListener listener;
    private Book bookReading;
    private EpisodeModel episodeReading;
    /**
     * Set by the last call to setBookReading or setEpisodeReading; the other reading field keeps
     * its old value.
     */
    private int typeAudio = TYPE_BOOK;
    /**
     * Position in ms to resume from. Pause and seek set it, and it is zeroed when a new file loads
     * or playback completes.
     */
    private int durationPlaying;
    /**
     * Kept across files, and start() applies it whenever it differs from 1.
     */
    private float playSpeed = 1f;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the process, it does not recreate the service until the service is
        // started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    public void setMediaPlayerServiceListener(MediaPlayerServiceListener listener) {
        this.listener = listener;
    }

    public void setBookReading(Book book) {
        bookReading = book;
        typeAudio = TYPE_BOOK;
    }

    public Book getBookReading() {
        return bookReading;
    }

    public void setEpisodeReading(EpisodeModel episodeModel) {
        episodeReading = episodeModel;
        typeAudio = TYPE_EPISODE;
    }

    public EpisodeModel getEpisodeReading() {
        return episodeReading;
    }

    public int getTypeAudio() {
        return typeAudio;
    }

    public void playAudioLocal(File file) {
        // The current player and its tick are dropped before a new player is made, so only one
        // MediaPlayer exists at a time.
        releasePlayer();
        durationPlaying = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // Returns at once, and onPrepared or onError follows later; until then prepared stays
            // false and the getters return 0.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
            if (listener != null) {
                listener.onErrorPlayMedia(e);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before start() so that isPlaying(), used by the tick, sees a ready player.
        prepared = true;
        if (listener != null) {
            listener.onStartPlayer();
        }
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Zeroed, so a later resume begins from the start of the file.
        durationPlaying = 0;
        if (listener != null) {
            listener.onCompletePlayer();
            listener.callApiSaveTimeAudioTracking();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        if (listener != null) {
            listener.onErrorPlayMedia(new IOException("MediaPlayer error " + what + "/" + extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public int getDuration() {
        // Milliseconds; returns 0 before preparation and after release.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void pausePlayer() {
        // Acts only while playing, so a second pause fires no more callbacks.
        if (isPlaying()) {
            mediaPlayer.pause();
            // The position is saved so resumePlayer can seek back to it.
            durationPlaying = mediaPlayer.getCurrentPosition();
            if (listener != null) {
                listener.onPauseMedia();
                listener.onChangeStatus(false);
                listener.callApiSaveTimeAudioTracking();
            }
        }
    }

    public void seek(int position) {
        // Stored even when no player is prepared, but applied to the player only once it is
        // prepared.
        durationPlaying = position;
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public void resumePlayer() {
        // Does nothing before preparation or while already playing. It seeks first because seek or
        // setDurationPlaying may have changed the saved position during the pause.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(durationPlaying);
            start();
        }
    }

    public void stopPlayer() {
        // Does nothing when no player is loaded, so the stop callbacks do not fire again.
        if (mediaPlayer != null) {
            // Release also cancels the tick and clears prepared, so playing again needs a new
            // playAudioLocal.
            releasePlayer();
            if (listener != null) {
                listener.onStopMedia();
                listener.callApiSaveTimeAudioTracking();
            }
        }
    }

    public void setDurationPlaying(int durationPlaying) {
        this.durationPlaying = durationPlaying;
    }

    public int getDurationPlay() {
        return durationPlaying;
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
        if (isPlaying()) {
            // Applied only to a playing player; otherwise the speed is stored and start() applies
            // it. setPlaybackParams needs API level 23 or later.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    private void start() {
        mediaPlayer.start();
        // Skipped at normal speed; with, e.g., 1.5f stored, each start, including after a resume,
        // runs at 1.5x.
        if (playSpeed != 1f) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
        }
        if (listener != null) {
            listener.onPlayMedia();
            listener.onChangeStatus(true);
        }
        // Removing before posting keeps repeated start() calls from leaving two ticks running at
        // once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void releasePlayer() {
        // The tick is cancelled before the player goes, so a pending tick never reaches a released
        // player.
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset even when no player existed, leaving the getters at 0 and false.
        prepared = false;
    }

    public class BookMediaPlayerBinder extends Binder {
        public AudioMediaPlayService getService() {
            return AudioMediaPlayService.this;
        }
    }

    /**
     * Callbacks run on the thread that triggers them: player events arrive on the looper the
     * MediaPlayer was created on, and ticks arrive on the main thread.
     */
    public interface MediaPlayerServiceListener {
        void onStartPlayer();

        void onPlayMedia();

        void onStopMedia();

        void onPauseMedia();

        void onTick();

        /**
         * Receives true after each start and false after each pause; stop and completion do not
         * call it.
         */
        void onChangeStatus(boolean success);

        void onCompletePlayer();

        void onErrorPlayMedia(Exception e);

        void callApiSaveTimeAudioTracking();
    }
}
