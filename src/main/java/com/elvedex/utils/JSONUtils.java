/*
 * Null-tolerant wrappers over org.json's opt lookups, so lookups can be chained on a missing
 * object without null checks.
 */
package com.elvedex.utils;

import org.json.JSONObject;

public class JSONUtils {

    /**
     * 没有该key或不是JSON对象时返回null
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        // optJSONObject gives null both for a missing key and for a value that is not an object.
        return jsonObject.optJSONObject(key);
    }

    /**
     * 没有该key时返回空字符串
     */
    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return "";
        }
        // A non-string value comes back in its string form, for example the number 3 as "3".
        return jsonObject.optString(key, "");
    }
}
