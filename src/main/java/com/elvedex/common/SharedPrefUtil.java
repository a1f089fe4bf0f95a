/*
 * Static facade like SaveData but bound to the storage name in saveDataGrobalFileName, so open
 * needs only a Context. It owns its own SharedPrefAction, separate from SaveData's, and handles
 * booleans, ints, strings, key removal and clear without logging. Calls made before open get the
 * delegate's fallbacks.
 */
package com.elvedex.common;

import android.content.Context;

public class SharedPrefUtil {
    /**
     * Used as the storage name on each open, so all callers of this class share one preferences
     * file.
     */
    public  static final String saveDataGrobalFileName = "huodeUserData";   //文件名
    private static SharedPrefAction  sharedPrefAction = new SharedPrefAction();

    public static void open(Context context){
        sharedPrefAction.open(context, saveDataGrobalFileName);
    }
    /**
     * Before open this returns false regardless of def.
     */
    public static boolean getBoolean(String key, boolean def) {
        boolean retbol = false;
        if (sharedPrefAction != null){
            retbol = sharedPrefAction.getBoolean(key, def);
        }
        return retbol;
    }
    public static boolean putBoolean(String key, boolean value) {
        boolean ret = false;
        if (sharedPrefAction != null){
            ret =  sharedPrefAction.putBoolean(key,value);
        }
        return  ret;
    }

    /**
     * Before open the delegate returns null, not def.
     */
    public static String  getString(String key, String def) {
        if (sharedPrefAction != null){
            return   sharedPrefAction.getString(key, def);
        }
        else {
            return null;
        }
    }
    /**
     * Before open the delegate returns 0 rather than def.
     */
    public static int getInt(String key, int def){

        if (sharedPrefAction != null){
            return sharedPrefAction.getInt(key, def);
        }
        else{
            return def;
        }
    }

    public static boolean putInt(String key, int value) {
        boolean ret  = false;
        if (sharedPrefAction != null){
            ret = sharedPrefAction.putInt(key,value);
        }
        return ret;
    }

    public static boolean putString(String key, String value) {
        boolean ret = false;
        if (sharedPrefAction != null){
            ret = sharedPrefAction.putString(key, value);
        }
        return ret;
    }


    public static boolean removeKey(String key) {
        boolean ret = false;
        if (sharedPrefAction != null){
            ret = sharedPrefAction.removeKey(key);
        }
        return ret;
    }
    public  static  boolean clear(){
        boolean ret = false;
        if (sharedPrefAction != null){
            ret = sharedPrefAction.clear();
        }
        return ret;
    }
}
