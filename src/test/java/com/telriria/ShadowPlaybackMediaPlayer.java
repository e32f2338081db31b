package com.telriria;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's MediaPlayer (robolectric.properties): Robolectric's, which also reports its playback speed as a device's does. */
@Implements(MediaPlayer.class)
public class ShadowPlaybackMediaPlayer extends ShadowMediaPlayer {

    /**
     * Normal speed until set.
     */
    private float speed = 1f;

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().setSpeed(speed);
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        // Only the speed is kept; getPlaybackParams returns new params holding just it.
        speed = params.getSpeed();
    }
}
