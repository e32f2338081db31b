/*
 * Request body for profile changes, carrying only the full name under "fullName", set once in the
 * constructor.
 */
package com.telriria.data.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserInfoParam implements Serializable {
    @Expose
    @SerializedName("fullName")
    private String fullName;

    public UpdateUserInfoParam(String fullName) {
        this.fullName = fullName;
    }
}
