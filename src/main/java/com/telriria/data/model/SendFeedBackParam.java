/*
 * Request body for a feedback message: the text and its feedback type, serialised under "content"
 * and "feedBackType" and fixed at construction.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendFeedBackParam implements Serializable {
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("feedBackType")
    private String feedBackType;

    public SendFeedBackParam(String content, String feedBackType) {
        this.content = content;
        this.feedBackType = feedBackType;
    }
}
