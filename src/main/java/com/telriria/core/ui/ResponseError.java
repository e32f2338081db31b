/*
 * Error body shape whose text is read from the JSON "message" key.
 */
package com.telriria.core.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseError {
    @Expose
    @SerializedName("message")
    public String message;
}
