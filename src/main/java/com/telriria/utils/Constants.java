/*
 * Shared constant values used across the app. They cover integer codes naming the action a list
 * item reports back, purchase status codes, login platform keys with their event labels, a
 * foreground service action name and the app's store page address.
 */
package com.telriria.utils;

/**
 * Constants class contain verity const which apply for all classes in Application
 */
public class Constants {

    /*
     * Const value for type of Result in adapter
     * */
    public static final int ACTION_CLICK_ON_ITEM_BOOK = 1;
    /**
     * Each code is handed from an adapter to its caller, which tells the actions apart by these
     * numbers alone.
     */
    public static final int ACTION_CLICK_ON_FAVORITE_BOOK = 2;
    public static final int ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK = 3;
    public static final int ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST = 4;
    public static final int ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_TREND = 5;
    public static final int ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_DAILY = 6;
    public static final int ACTION_LOAD_MORE_BOOK_FAVORITE = 7;
    public static final int ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION  = 7;
    public static final int ACTION_CLICK_ON_ITEM_CHAPTER = 8;
    public static final int ACTION_CLICK_ON_BUY_PREMIUM_ACCOUNT_SCREEN = 9;
    public static final int ACTION_CLICK_CONTENT_READING_BOOK = 10;
    public static final int ACTION_CLICK_SHARE_APP = 11;
    public static final int ACTION_CLICK_SHARE_QUOTES = 12;
    public static final int ACTION_CLICK_BUTTON_LISTEN_MORE_PODCAST = 13;
    public static final int ACTION_CLICK_BUTTON_PLAY_PAUSE_EPISODE = 14;
    public static final int ACTION_CLICK_BUTTON_DOWNLOAD_EPISODE = 15;
    /**
     * These three are not final, so any code can reassign them at runtime, and a switch statement
     * cannot use them as case labels.
     */
    public static int STATUS_BUY_PRODUCT = 1;
    public static int STATUS_BUY_PRODUCT_SUCCESS = 2;
    public static int STATUS_BUY_PRODUCT_FAILURE = 2;
        /*
     * Keys for logged in platform
     * */

    public static final String LOGIN_EMAIL = "email";
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_FACEBOOK = "facebook";
    /**
     * Capitalised labels for logged events, kept apart from the lowercase keys above that record
     * which platform was used to log in.
     */
    public static final String LOG_EVENT_LOGIN_SIGN_UP_EMAIL = "Email";
    public static final String LOG_EVENT_LOGIN_SIGN_UP_GOOGLE = "Google";
    public static final String LOG_EVENT_LOGIN_SIGN_UP_FACEBOOK = "Facebook";
    public static String STARTFOREGROUND_ACTION = "com.nanobookv2.action.startforeground";
    public static final String LINK_APP_IN_STORE = "https://play.google.com/store/apps/details?id=com.telriria";
}
