/*
 * Holds one Android SharedPreferences handle, which open fills with a private-mode store of the
 * given name. Each getter reads through that handle; each writer makes its own editor, applies one
 * change and commits synchronously, returning commit's success flag. Before open the handle is
 * null and every method returns a fixed fallback instead of touching storage.
 */
package com.elvedex.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedPrefAction {
    private final static Logger mLogger = LoggerFactory.getLogger("SharedPrefAction");
    /**
     * Stays null until open; every method checks it before use.
     */
    private SharedPreferences sharedPreferences = null;

    public SharedPrefAction (){
    }

    public void open(Context context, String storageName) {
        // MODE_PRIVATE limits the file to this app; calling open again replaces the handle.
        sharedPreferences = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, def);
        }
        else {
            // The fallback ignores def.
            return false;
        }
    }

    public boolean putBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            // commit writes before returning, so the result says whether the change was stored;
            // key, value and result are logged at info level.
            boolean ret = sharedPreferences.edit().putBoolean(key, value).commit();
            mLogger.info("putBoolean key:{},value{},result{}", key, value, ret);
            return ret;
        }
        else {
            return false;
        }
    }

    public int getInt(String key, int def) {
        if (sharedPreferences != null) {
            int ret  = sharedPreferences.getInt(key, def);
            return ret;
        }
        else {
            // Returns 0 rather than def when not opened.
            return 0;
        }
    }



    public boolean putInt(String key, int value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            boolean ret = editor.commit();
            mLogger.info("putInt key:{},value{},result{}", key, value, ret);
            return ret;
        }
        else {
            return false;
        }

    }

    public String getString(String key, String def) {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, def);
        }
        else {
            // Returns null rather than def when not opened.
            return null;
        }

    }

    public boolean putString(String key, String value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            boolean ret = editor.commit();
            mLogger.info("putString key:{},value:{},result:{}", key, value, ret);
            return ret;
        }
        else {
            return false;
        }

    }

    public Long getLong(String key, Long def) {
        if (sharedPreferences != null) {
            // The Long def is unboxed for this call, so a null def throws.
            return sharedPreferences.getLong(key, def);
        }
        else {
            // Only this getter falls back to the caller's default when not opened.
            return def;
        }
    }

    public boolean putLong(String key, Long value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Unboxing a null value here throws NullPointerException.
            editor.putLong(key, value);
            boolean ret = editor.commit();
            mLogger.info("putLong key:{},value{},result{}", key, value, ret);
            return ret;
        }
        else {
            return false;
        }

    }


    public boolean removeKey(String key) {
        if (sharedPreferences != null){
            return sharedPreferences.edit().remove(key).commit();
        }
        else {
            return false;
        }
    }
    public boolean clear() {
        if (sharedPreferences != null) {
            // Removes every key in the opened store, not only keys written through this class.
            return   sharedPreferences.edit().clear().commit();
        }
        else {
            return false;
        }

    }
}
