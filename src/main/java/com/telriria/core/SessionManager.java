/*
 * Singleton holding the current user, access token, device id and language.
 */
package com.telriria.core;

import com.telriria.data.model.auth.UserModel;

import javax.inject.Singleton;

@Singleton
public class SessionManager {

    public UserModel userModel;

    public String accessToken;

    public String deviceId;

    public String language;

    public UserModel getUserModel() {
        // Never returns null. A missing user yields a fresh empty UserModel, which is not stored
        // back.
        return userModel != null ? userModel : new UserModel();
    }

}
