/*
 * Request body that pairs an audio id with a tracked time value. Its private fields are reached
 * through getters and setters.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataSaveTimeAudioTrackingParam implements Serializable {
    @Expose
    @SerializedName("audioId")
    private String audioId;
    @Expose
    @SerializedName("trackingTime")
    private long trackingTime;

    public DataSaveTimeAudioTrackingParam() {
        audioId = "";
        trackingTime = 0;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public long getTrackingTime() {
        return trackingTime;
    }

    public void setTrackingTime(long trackingTime) {
        this.trackingTime = trackingTime;
    }
}
