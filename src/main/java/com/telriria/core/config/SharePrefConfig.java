/*
 * Constants for the shared preferences file name and its keys: first-download and skip-login
 * flags, device id and access token.
 */
package com.telriria.core.config;

public class SharePrefConfig {

    public static final String SHARE_PREF_NAME = "app-nano-prefs";

    public static final String IS_FIRST_DOWNLOAD = "is_first_download";

    public static final String IS_SKIP_LOGIN = "is_skip_login";

    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    public static final String KEY_TOKEN = "access_token";
}
