/*
 * Static facade that forwards boolean, int, string and long reads and writes to one shared
 * SharedPrefAction, logging each read at debug level. open(context, storageName) must run first;
 * until then the delegate has no preferences and reads return its fallbacks, which can differ from
 * the caller's default. Calling open again sends every later call to the new storage name.
 */
package com.elvedex.common;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveData {
    private static Logger mLogger = LoggerFactory.getLogger("SaveData");
    /**
     * Created when the class loads and separate from the instance in SharedPrefUtil, so opening
     * one facade does not open the other.
     */
    private static SharedPrefAction sharedPrefAction = new SharedPrefAction();

    public static void open(Context context, String storageName) {
        sharedPrefAction.open(context, storageName);
    }

    /**
     * Before open this returns false whatever def is, because the delegate does.
     */
    public static boolean getBoolean(String key, boolean def) {
        boolean retbol = false;
        if (sharedPrefAction != null) {
            retbol = sharedPrefAction.getBoolean(key, def);
        }
        mLogger.debug("getBoolean key:{},result{}", key, retbol);
        return retbol;
    }

    public static boolean putBoolean(String key, boolean value) {
        boolean ret = false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.putBoolean(key, value);
        }
        return ret;
    }

    /**
     * Before open the delegate returns null, which replaces the initial empty string, so callers
     * can get null here.
     */
    public static String getString(String key, String def) {
        String instr = "";
        if (sharedPrefAction != null) {
            instr = sharedPrefAction.getString(key, def);
        }
        mLogger.debug("getString key:{},result{}", key, instr);
        return instr;
    }

    /**
     * Before open the delegate returns 0, not def; e.g. getInt("k", 5) yields 0 until open has
     * run.
     */
    public static int getInt(String key, int def) {
        int ret = def;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.getInt(key, def);
        }
        mLogger.debug("getInt key:{},result{}", key, ret);
        return ret;

    }

    public static boolean putInt(String key, int value) {
        boolean ret = false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.putInt(key, value);
        }
        return ret;
    }


    public static boolean putString(String key, String value) {
        boolean ret = false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.putString(key, value);
        }
        return ret;
    }


    public static boolean removeKey(String key){
        boolean ret = false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.removeKey(key);
        }
        return ret;
    }


    /**
     * Unlike the int read, this returns def before open; after open a null def is unboxed and
     * throws NullPointerException.
     */
    public static Long getLong(String key, Long def) {
        Long retbol = def;
        if (sharedPrefAction != null) {
            retbol = sharedPrefAction.getLong(key, def);
        }
        mLogger.debug("getLong key:{},result{}", key, retbol);
        return retbol;
    }

    /**
     * After open a null value is unboxed and throws.
     */
    public static boolean putLong(String key, Long value) {
        boolean ret = false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.putLong(key, value);
        }
        return ret;
    }
    public static boolean clear() {
        boolean ret =false;
        if (sharedPrefAction != null) {
            ret = sharedPrefAction.clear();
        }
        return  ret;
    }
}
