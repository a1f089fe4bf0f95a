/*
 * String checks that treat null, empty and the literal "null" as missing, returning a flag, a
 * caller default or "".
 */
package com.elvedex.common;

import android.text.TextUtils;

public class StringTools {

    public static boolean isnotString(String src) {
        return ((TextUtils.isEmpty(src) == false) && (src.equals("null") == false));
    }
    public static String defaultString(String src, String def){
        if ((TextUtils.isEmpty(src) == false) && (src.equals("null") == false)) {
            return src;
        }
        else {
            return def;
        }
    }
    public static String getstring(String src){
        // e.g. getstring("null") returns "", getstring("a") returns "a".
        return (isnotString(src)) ? src : "";
    }

    private void json(String src) {
    }
}
