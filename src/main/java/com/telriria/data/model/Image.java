/*
 * Serializable image reference read from JSON: an id, an image type and a version number, all
 * read-only through getters.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("imageType")
    private String imageType;
    /**
     * A primitive int, so an absent "version" key leaves it 0.
     */
    @Expose
    @SerializedName("version")
    private int version;

    public String getId() {
        return id;
    }

    public String getImageType() {
        return imageType;
    }

    public int getVersion() {
        return version;
    }
}
