/*
 * Request body carrying only the new password under "newPassword"; it is set through the setter
 * after construction.
 */
package com.telriria.data.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordParam implements Serializable {
    @Expose
    @SerializedName("newPassword")
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
