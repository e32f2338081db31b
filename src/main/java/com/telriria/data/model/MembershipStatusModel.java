/*
 * Serializable membership state from JSON: which package the user holds and when it expires,
 * read-only through getters.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MembershipStatusModel implements Serializable {
    @Expose
    @SerializedName("packageId")
    private String packageId;
    /**
     * How the JSON value is turned into a Date depends on the Gson instance's date settings.
     */
    @Expose
    @SerializedName("expiredAt")
    private Date expiredAt;

    public String getPackageId() {
        return packageId;
    }

    public Date getExpiredAt() {
        return expiredAt;
    }
}
