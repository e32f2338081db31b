/*
 * Serializable book record mapped from JSON. It carries display text, counts, flags, nested image
 * and audio references and its categories. Only id is private; the other fields are read directly.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Book implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("originTitle")
    public String originTitle;

    @Expose
    @SerializedName("shortDescription")
    public String shortDescription;

    @Expose
    @SerializedName("preview")
    public String preview;

    @Expose
    @SerializedName("author")
    public String author;

    @Expose
    @SerializedName("bgColor")
    public String bgColor;

    @Expose
    @SerializedName("chapterTotal")
    public int chapterTotal;

    @Expose
    @SerializedName("duration")
    public int duration;

    /**
     * Boxed, so a missing or null "currentChapter" stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("currentChapter")
    public Integer currentChapter;

    @Expose
    @SerializedName("isFavorite")
    public boolean isFavorite;

    @Expose
    @SerializedName("isBookmark")
    public boolean isBookmark;

    @Expose
    @SerializedName("image")
    public Image image;

    @Expose
    @SerializedName("audio")
    public Audio audio;

    @Expose
    @SerializedName("bookCategories")
    public List<Category> bookCategories;

    public String getId() {
        return id;
    }

    /**
     * Returns an empty string for a null author, so callers can display or concatenate it without
     * a null check.
     */
    public String getAuthorString() {
        return author != null ? author : "";
    }
}
