/*
 * Reads a file through a growing in-memory buffer and decodes it with the caller's charset name.
 */
package com.elvedex.common;

import com.elvedex.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileHelper {

    /**
     * 读取文件的全部内容，文件不存在或读取失败时返回null
     */
    public static String readContentFromFile(String filePath, String charset) {
        File file = new File(filePath);
        // Directories and missing paths both fail this check.
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at end of file, so the whole file is
            // held in memory.
            while ((length = is.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // An unknown charset name throws here and is caught, giving null.
            return out.toString(charset);
        } catch (Exception e) {
            return null;
        } finally {
            AppUtils.closeStream(is);
        }
    }
}
