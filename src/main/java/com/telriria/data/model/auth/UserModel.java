/*
 * Serializable profile of the signed-in user, read from JSON: id, email, name, login platform, a
 * membership flag and nested membership details. Identity fields are read-only; the two membership
 * fields have setters so local code can update them.
 */
package com.telriria.data.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telriria.data.model.MembershipStatusModel;

import java.io.Serializable;

public class UserModel implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * The JSON key here is all lower case, "fullname", while the update and sign-up bodies use
     * "fullName".
     */
    @Expose
    @SerializedName("fullname")
    private String fullname;
    @Expose
    @SerializedName("loginPlatform")
    private String loginPlatform;
    @Expose
    @SerializedName("isMemberShip")
    private boolean isMemberShip;
    @Expose
    @SerializedName("membershipStatus")
    private MembershipStatusModel membershipStatus;

    /**
     * An explicit no-argument constructor lets Gson build the object before it fills the fields.
     */
    public UserModel() {
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public boolean isMemberShip() {
        return isMemberShip;
    }

    public void setMemberShip(boolean memberShip) {
        isMemberShip = memberShip;
    }

    public MembershipStatusModel getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(MembershipStatusModel membershipStatus) {
        this.membershipStatus = membershipStatus;
    }
}
