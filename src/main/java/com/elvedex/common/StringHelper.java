/*
 * Converts bytes to uppercase hex and maps missing strings to a fallback.
 */
package com.elvedex.common;

import android.text.TextUtils;

public class StringHelper {
    public static String byteArrayToHex(final byte[] a) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = new char[a.length * 2];
        int index = 0;
        for(byte b: a) {
            // The shift runs before the mask, which drops the sign bits widened from the byte;
            // e.g. (byte)0xFF gives 15 twice, so "FF". An empty array gives "".
            out[index++] = hexDigits[b >>> 4 & 0xf];
            out[index++] = hexDigits[b & 0xf];
        }
        return new String(out);
    }
    public static String defaultString(String src, String def) {
        String instr = "";

        // The literal text "null" counts as missing and is replaced by def.
        if ((TextUtils.isEmpty(src) == false) && (src.equals("null") == false)){
            instr = src;
        }
        else {
            instr = def;
        }
        return instr;
    }

    /**
     * Unlike defaultString, this keeps "null" text and maps only null or empty to "".
     */
    public static String getString(String src){
        String instr = "";
        if ((TextUtils.isEmpty(src) == false) ){
            instr = src;
        }
        return instr;
    }

}
