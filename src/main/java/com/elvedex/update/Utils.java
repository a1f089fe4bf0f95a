/*
 * Computes a hash of downloaded update files.
 */
package com.elvedex.update;

import com.elvedex.common.StringHelper;

import java.io.InputStream;
import java.security.MessageDigest;

public class Utils {

    /**
     * 读完输入流并返回其内容的MD5(大写十六进制)
     */
    public static String getMD5(InputStream inputStream) throws Exception {
        // Reads the stream 1 KB at a time until end of stream and does not close it, so closing
        // stays with the caller.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            digest.update(buffer, 0, length);
        }
        return StringHelper.byteArrayToHex(digest.digest());
    }
}
