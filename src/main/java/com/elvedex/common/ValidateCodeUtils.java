/*
 * Decodes Base64 text into a Bitmap and checks strings for visible content.
 */
package com.elvedex.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ValidateCodeUtils {
    public static Bitmap string2Bitmap(String base64Str) {
        Bitmap bitmap = null;
        try {
            //BASE64转化为二进制byte[]
            byte[] valueDecode = Base64.decode(base64Str,Base64.DEFAULT);
            // Bytes that are not a decodable image give null without an exception.
            bitmap = BitmapFactory.decodeByteArray(valueDecode,0,valueDecode.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * False for null, empty or whitespace-only input.
     */
    public static boolean validateString (String str) {
        return !(str == null || str.trim().length() == 0);
    }
}
