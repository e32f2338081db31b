/*
 * Groups the sign-up request and response shapes, one request for each registration route, each
 * naming its JSON keys explicitly. The email form sends the password twice, as password and
 * passwordConfirm. The Facebook and Google forms send profile fields together with the provider
 * token. Every route answers with a session token.
 */
package com.telriria.data.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpDTO {

    public static class EmailRequest {
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("password")
        public String password;
        /**
         * Sent alongside password; any comparison of the two happens outside this class.
         */
        @Expose
        @SerializedName("passwordConfirm")
        public String passwordConfirm;
    }

    public static class FacebookRequest {
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("facebookId")
        public String facebookId;
        @Expose
        @SerializedName("fullName")
        public String fullName;
        @Expose
        @SerializedName("displayName")
        public String displayName;
        @Expose
        @SerializedName("facebookToken")
        public String facebookToken;
        @Expose
        @SerializedName("address")
        public String address;
    }

    public static class GoogleRequest {
        @Expose
        @SerializedName("fullName")
        public String fullName;
        @Expose
        @SerializedName("displayName")
        public String displayName;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("googleIdToken")
        public String googleIdToken;
    }

    /**
     * Same token shape as the login response, so either reply can be handled in the same way.
     */
    public static class Response {
        @Expose
        @SerializedName("token")
        public String token;
    }
}
