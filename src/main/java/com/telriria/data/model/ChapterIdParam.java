/*
 * Request body holding one chapter id, written to JSON under "chapterId"; the value is fixed at
 * construction.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChapterIdParam implements Serializable {
    @Expose
    @SerializedName("chapterId")
    private int chapterId;

    public ChapterIdParam(int chapterId) {
        this.chapterId = chapterId;
    }
}
