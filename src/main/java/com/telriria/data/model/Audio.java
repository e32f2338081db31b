/*
 * Serializable audio reference read from JSON: an id plus a duration, exposed through getters.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Audio implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Private, but Gson still fills it through reflection.
     */
    @Expose
    @SerializedName("duration")
    private long duration;

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }
}
