/*
 * Implements the data-access contract by passing every preference read, write and delete unchanged
 * to the injected SharePrefsHelper. Its defaults, return values and persistence timing are
 * therefore exactly those of the helper it is given.
 */
package com.telriria.data;

import com.telriria.data.local.SharePrefsHelper;

import javax.inject.Inject;

public class DataManagerImp implements DataManager {
  
   SharePrefsHelper sharePrefsHelper;
    
    /**
     * The injected helper is the only state, and every method delegates to it.
     */
    @Inject
    public DataManagerImp(SharePrefsHelper sharePrefsHelper) {
        this.sharePrefsHelper = sharePrefsHelper;
       
    }

    @Override
    public void put(String key, String value) {
        sharePrefsHelper.put(key,value);
    }

    @Override
    public void put(String key, int value) {
        sharePrefsHelper.put(key,value);
    }

    @Override
    public void put(String key, float value) {
        sharePrefsHelper.put(key,value);
    }

    @Override
    public void put(String key, boolean value) {
        sharePrefsHelper.put(key,value);
    }

    @Override
    public String get(String key, String defaultValue) {
        return sharePrefsHelper.get(key,defaultValue);
    }

    /**
     * The boxed result comes straight from the helper, so the helper decides whether it can ever
     * be null.
     */
    @Override
    public Integer get(String key, int defaultValue) {
        return sharePrefsHelper.get(key,defaultValue);
    }

    @Override
    public Float get(String key, float defaultValue) {
        return sharePrefsHelper.get(key,defaultValue);
    }

    @Override
    public Boolean get(String key, boolean defaultValue) {
        return sharePrefsHelper.get(key,defaultValue);
    }

    @Override
    public void deleteSavedData(String key) {
        sharePrefsHelper.deleteSavedData(key);
    }
}
