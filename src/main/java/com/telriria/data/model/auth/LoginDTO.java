/*
 * Groups the login request and response shapes: email and password, a Google id token, a reset
 * code with a new password, and a reply holding the session token. FacebookRequest declares no
 * fields, so it serialises to an empty JSON object.
 */
package com.telriria.data.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDTO {

    public static class EmailRequest {
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("password")
        public String password;
    }

    public static class FacebookRequest {
    }

    public static class GoogleRequest {
        @Expose
        @SerializedName("googleIdToken")
        public String googleIdToken;
    }

    public static class VerifyForgotPasswordRequest {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("newPassword")
        public String newPassword;
    }

    public static class Response {
        @Expose
        @SerializedName("token")
        public String token;
    }
}
