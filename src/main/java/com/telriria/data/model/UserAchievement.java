/*
 * Totals of a user's activity: books read, minutes read and minutes listened. Each is an int
 * reached through a getter and setter.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAchievement implements Serializable {
    @Expose
    @SerializedName("totalReadBooks")
    private int totalReadBooks;
    @Expose
    @SerializedName("totalReadMinutes")
    private int totalReadMinutes;
    @Expose
    @SerializedName("totalListenMinutes")
    private int totalListenMinutes;

    /**
     * Setting them to zero matches Java's int default. Because Gson uses this constructor, any
     * total missing from the JSON reads as 0.
     */
    public UserAchievement() {
        totalReadBooks = 0;
        totalReadMinutes = 0;
        totalListenMinutes = 0;
    }

    public int getTotalReadBooks() {
        return totalReadBooks;
    }

    public void setTotalReadBooks(int totalReadBooks) {
        this.totalReadBooks = totalReadBooks;
    }

    public int getTotalReadMinutes() {
        return totalReadMinutes;
    }

    public void setTotalReadMinutes(int totalReadMinutes) {
        this.totalReadMinutes = totalReadMinutes;
    }

    public int getTotalListenMinutes() {
        return totalListenMinutes;
    }

    public void setTotalListenMinutes(int totalListenMinutes) {
        this.totalListenMinutes = totalListenMinutes;
    }
}
