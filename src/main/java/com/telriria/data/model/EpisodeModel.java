/*
 * Serializable podcast episode mapped from JSON, with ids, text, duration, image and audio
 * references and a tracked playback time. Two more flags carry list state, whether its audio is
 * playing and whether its image has loaded, and callers change them through setters.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeModel implements Serializable {
    @Expose
    @SerializedName("seriesId")
    private String seriesId;
    /**
     * A primitive int, so a missing key leaves it 0.
     */
    @Expose
    @SerializedName("episodeId")
    private int episodeId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("audio")
    private Audio audio;
    /**
     * The only JSON-mapped field with a setter, so the stored playback position can be updated
     * locally after loading.
     */
    @Expose
    @SerializedName("trackingTime")
    private long trackingTime;

    /**
     * These carry no JSON annotations and start false; callers set them.
     */
    private boolean isPlayingAudio;
    private boolean isLoadImageSuccess;

    public String getSeriesId() {
        return seriesId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public long getDuration() {
        return duration;
    }

    public Image getImage() {
        return image;
    }

    public Audio getAudio() {
        return audio;
    }

    public long getTrackingTime() {
        return trackingTime;
    }

    public void setTrackingTime(long trackingTime) {
        this.trackingTime = trackingTime;
    }

    public boolean isPlayingAudio() {
        return isPlayingAudio;
    }

    public void setPlayingAudio(boolean playingAudio) {
        isPlayingAudio = playingAudio;
    }

    public boolean isLoadImageSuccess() {
        return isLoadImageSuccess;
    }

    public void setLoadImageSuccess(boolean loadImageSuccess) {
        isLoadImageSuccess = loadImageSuccess;
    }
}
