/*
 * Serializable podcast series mapped from JSON with its text, image and episodes, plus a local
 * flag recording whether its image has loaded. Getters expose the data read-only; only the image
 * flag can be set.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PodcastModel implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image")
    private Image image;
    /**
     * Starts as an empty list, so a response without "listEpisode" still gives callers a list to
     * iterate. getListEpisode returns this same list, not a copy.
     */
    @Expose
    @SerializedName("listEpisode")
    private List<EpisodeModel> listEpisode = new ArrayList<>();

    private boolean isLoadImageSuccess;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public List<EpisodeModel> getListEpisode() {
        return listEpisode;
    }

    public boolean isLoadImageSuccess() {
        return isLoadImageSuccess;
    }

    public void setLoadImageSuccess(boolean loadImageSuccess) {
        isLoadImageSuccess = loadImageSuccess;
    }
}
