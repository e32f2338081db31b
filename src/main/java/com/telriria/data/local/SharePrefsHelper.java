/*
 * Key-value storage contract with typed puts and gets for strings, ints, floats and booleans. Each
 * get returns a caller-supplied default when the key is missing, and one method removes a single
 * key.
 */
package com.telriria.data.local;

public interface SharePrefsHelper {
     
     public static final String PREF_KEY_ACCESS_TOKEN = "access_token";

     
     void put(String key, String value);

     void put(String key, int value);

     void put(String key, float value);

     void put(String key, boolean value);

     String get(String key, String defaultValue);

     Integer get(String key, int defaultValue);

     Float get(String key, float defaultValue);

     Boolean get(String key, boolean defaultValue);

     void deleteSavedData(String key);
     
}
