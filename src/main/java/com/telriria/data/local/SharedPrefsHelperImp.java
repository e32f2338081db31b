/*
 * Backs the key-value contract with Android SharedPreferences. Each write opens a new editor,
 * stores one value and calls apply(). apply() updates the in-memory values at once and writes to
 * disk asynchronously, so a following get sees the new value, but a crash right after the write
 * may lose it.
 */
package com.telriria.data.local;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPrefsHelperImp implements SharePrefsHelper {

     private final SharedPreferences mSharedPreferences;

     @Inject
     public SharedPrefsHelperImp(SharedPreferences mSharedPreferences) {
          this.mSharedPreferences = mSharedPreferences;
     }


     @Override
     public void put(String key, String value) {
          // In SharedPreferences, putString with a null value is equivalent to removing the key.
          mSharedPreferences.edit().putString(key, value).apply();

     }

     @Override
     public void put(String key, int value) {
          mSharedPreferences.edit().putInt(key, value).apply();
     }

     @Override
     public void put(String key, float value) {
          mSharedPreferences.edit().putFloat(key, value).apply();
     }

     @Override
     public void put(String key, boolean value) {
          mSharedPreferences.edit().putBoolean(key, value).apply();
     }

     @Override
     public String get(String key, String defaultValue) {
          return mSharedPreferences.getString(key, defaultValue);
     }

     /**
      * If the key holds a value of a different type, getInt throws ClassCastException instead of
      * returning the default. The same applies to the other typed gets.
      */
     @Override
     public Integer get(String key, int defaultValue) {
          return mSharedPreferences.getInt(key, defaultValue);
     }

     @Override
     public Float get(String key, float defaultValue) {
          return mSharedPreferences.getFloat(key, defaultValue);
     }

     @Override
     public Boolean get(String key, boolean defaultValue) {
          return mSharedPreferences.getBoolean(key, defaultValue);
     }

     @Override
     public void deleteSavedData(String key) {
          // Removing a key that does not exist has no effect.
          mSharedPreferences.edit().remove(key).apply();

     }


}
