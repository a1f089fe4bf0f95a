/*
 * Static helpers for an Android app: writing text to the clipboard, closing streams and cursors
 * while tolerating null, reading asset or raw resources into one string, creating app folders on
 * external storage, deleting files recursively, starting and stopping services behind exception
 * guards, and choosing a cache directory. The asset and raw readers share readStringFromStream and
 * closeStream, so every stream they open is closed in a finally block. The update, download and
 * share directory getters build on getAppStorageDirectory and create any missing folder on each
 * call. Most methods catch exceptions and print them or return null instead of throwing.
 */
package com.elvedex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtils {

    /**
     * 将文本写入剪贴板
     *
     * @param clipboardText
     */
    public static void clipboard(Context context, String clipboardText) {
        // Empty or null text and a null context are ignored, so the clipboard is left unchanged;
        // otherwise its content is replaced.
        if (!TextUtils.isEmpty(clipboardText) && context != null) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(clipboardText);
        }
    }

    /**
     * 安全关闭输入流/输出流
     *
     * @param closeable
     */
    public static void closeStream(Closeable closeable) {
        // A null argument is skipped and any exception from close is printed, not rethrown, so
        // this can run in a finally block without hiding the caller's result.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 安全关闭游标
     *
     * @param cursor
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取asset文件内容
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getStringFromAssetFile(Context context, String fileName) {
        // The stream starts as null so the finally block can always hand it to closeStream, which
        // skips null when open itself failed.
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // A failure to open or read gives null instead of an exception; the stream is closed
            // in finally in either case.
            return AppUtils.readStringFromStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            AppUtils.closeStream(is);
        }
    }

    /**
     * 获取raw文件内容
     *
     * @param context
     * @param resId
     * @return
     */
    public static String getStringFromRawFile(Context context, int resId) {
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            return AppUtils.readStringFromStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            AppUtils.closeStream(is);
        }
    }

    /**
     * 从输入流中读取文本
     *
     * @param is
     * @return
     */
    private static String readStringFromStream(InputStream is) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        // Stays null if reading throws, because the catch block is empty; an empty stream gives
        // "".
        String result = null;
        try {
            inputStreamReader = new InputStreamReader(is);
            reader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuffer builder = new StringBuffer("");
            // readLine drops line terminators and lines are joined with no separator, so content
            // "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (Exception e) {
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader it wraps and the
            // caller's stream beneath it.
            AppUtils.closeStream(reader);
            AppUtils.closeStream(inputStreamReader);
        }
        return result;
    }

    /**
     * 取得应用在外部存储根目录下的目录
     *
     * @return
     */
    public static File getAppStorageDirectory() {
        // Returns a fixed folder under the external storage root; mkdirs runs only when the folder
        // is missing, and the File is returned whether or not that call succeeded.
        File sd = Environment.getExternalStorageDirectory();
        File appDir = new File(sd, "Calendar2345");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 取得应用更新包下载的目录
     * @return
     */
    public static File getUpdateStorageDirectory() {
        // Calling getAppStorageDirectory first creates the parent folder before this child is
        // checked; the download and share getters follow the same pattern.
        File appDir = new File(getAppStorageDirectory(), "update");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 取得应用的下载目录
     * @return
     */
    public static File getDownloadDirectory() {
        File appDir = new File(getAppStorageDirectory(), "download");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 取得应用的分享内容内容暂存目录
     * @return
     */
    public static File getShareStorageDirectory() {
        File appDir = new File(getAppStorageDirectory(), "share");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 删除指定目录或文件
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        // Files are removed recursively, then each directory, including the one passed in.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            // A plain file is deleted on its own, with no recursion.
            if (file.isFile()) {
                file.delete();
            }else {
                // listFiles gives null when the directory can't be read; the loop is then skipped
                // and only the final delete of the directory is tried, which fails if it still has
                // entries.
                File[] files = file.listFiles();
                if(files!=null && files.length>0){
                    for(File f : files){
                        if (f.isFile()) {
                            f.delete();
                        }
                        else {
                            deleteFile(f.getAbsolutePath());
                        }
                    }
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过Intent启动服务，并做好捕获异常的措施
     */
    public static void startService(Context context, Intent intent) {
        // A null context or intent does nothing; any exception the platform raises when starting
        // the service is printed rather than passed to the caller.
        if (context != null && intent != null) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startService(Context context, Class<?> cls) {
        if (context != null && cls != null) {
            // Builds an explicit intent for the class and delegates, so null checks and exception
            // handling stay in the Intent overload.
            Intent intent = new Intent(context, cls);
            startService(context, intent);
        }

    }

    public static void startService(Context context, ComponentName component) {
        if (context != null && component != null) {
            // Setting the component on an empty intent makes it explicit before delegating.
            Intent intent = new Intent();
            intent.setComponent(component);
            startService(context, intent);
        }
    }

    /**
     * 主动停止一个服务
     *
     * @param context
     * @param intent
     */
    public static void stoptService(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                context.stopService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopService(Context context, ComponentName component) {
        if (context != null && component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            // Delegates to stoptService, which holds the exception guard.
            stoptService(context, intent);
        }
    }

    /**
     * 取得缓存目录，优先使用外部缓存目录，否则使用内部缓存目录
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        try {
            String cachePath = null;
            // A null context throws here and the outer catch turns it into a null result.
            Context appContext = context.getApplicationContext();
            try {
                // The external cache is used when storage is mounted or not removable and
                // getExternalCacheDir is non-null; an exception in this check falls back to the
                // internal cache.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !Environment.isExternalStorageRemovable()) {
                    if (appContext.getExternalCacheDir() != null) {
                        cachePath = appContext.getExternalCacheDir().getPath();
                    }
                }
            } catch (Exception e) {
            }
            if (cachePath == null) {
                File cacheFile = appContext.getCacheDir();
                // With no internal cache directory either, there is nowhere to put the folder, so
                // null is returned.
                if (cacheFile == null) return null;
                cachePath = cacheFile.getPath();
            }

            // uniqueName is added as a child folder, e.g. "images" gives "<cache path>/images",
            // created if absent.
            File cacheDir = new File(cachePath + File.separator + uniqueName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            return cacheDir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
