/*
 * Copies a bundled asset file into the app's database directory so that it can be opened from the
 * filesystem. A lazily created singleton holds the application context. initAssertDB decides
 * whether a copy is needed from a SharedPreferences flag plus the file's presence. It creates the
 * directory, then calls copyAssetsToFilesystem, and sets the flag only after a successful copy. It
 * should run before anything opens that database file.
 */
package com.elvedex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvedex.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssetsDatabaseManager {
    static Logger mLogger = LoggerFactory.getLogger("AssetsDatabaseManager");
    private static String tag = "AssetsDatabase";
    private Context context = null;
    private static AssetsDatabaseManager mInstance = null;

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call with the application context; every later call returns that same
     * instance.
     */
    public static AssetsDatabaseManager getManager() {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(BaseApplication.getInstance());
        }
        return mInstance;
    }


    /**
     * The context's databases directory, where the app's SQLiteOpenHelper opens the file for the
     * current user.
     */
    private String getDatabaseFilepath(String fileName) {
        String databasefilepath = context.getDatabasePath(fileName).getParent();
        return databasefilepath;
    }

    private String getDatabaseFile(String fileName) {
        String databasefile = context.getDatabasePath(fileName).getPath();
        return databasefile;
    }

    public boolean initAssertDB(String fileName) {
        mLogger.info(String.format("init database %s", fileName));
        String databasefilepath = getDatabaseFilepath(fileName);
        String databasefile = getDatabaseFile(fileName);
        File f = new File(databasefile);
        // The preferences file is named after the class's toString() and opened in private mode
        // (0); each database file name has its own boolean key.
        SharedPreferences spf = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), 0);
        boolean isFirstInit = spf.getBoolean(fileName, false);
        // A copy happens when the flag is unset or the file is gone. Example: the flag is true but
        // the database file was deleted, so it is copied again. A file that exists with the flag
        // set is left as it is, so a changed asset is not recopied.
        if (!isFirstInit || !f.exists()) {
            File file = new File(databasefilepath);
            // The directory is created only when it is missing; if that fails, the method returns
            // false before any copy.
            if (!file.exists() && !file.mkdirs()) {
                mLogger.info("Create \"" + databasefilepath + "\" fail!");
                return false;
            }
            if (copyAssetsToFilesystem(fileName, databasefile)) {
                mLogger.info(String.format("Copy %s to %s success!", fileName, databasefile));
                // The flag is written only after a full copy, so a failed copy is retried on the
                // next call; commit() writes synchronously.
                spf.edit().putBoolean(fileName, true).commit();
            } else {
                mLogger.info(String.format("Copy %s to %s fail!", fileName, databasefile));
                return false;
            }
        } else {
            mLogger.info(String.format("db %s is already existed!", fileName));
        }

        return true;
    }

    /**
     * Streams the asset into the destination path, which FileOutputStream creates or truncates. On
     * any exception it closes whichever stream was opened and returns false.
     */
    private boolean copyAssetsToFilesystem(String assetsSrc, String des) {

        mLogger.info("Copy " + assetsSrc + " to " + des);
        InputStream istream = null;
        OutputStream ostream = null;
        try {
            istream = context.getAssets().open(assetsSrc);
            ostream = new FileOutputStream(des);
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at the end of the stream, which ends the loop; each write uses
            // only the bytes actually read, up to 1024.
            while ((length = istream.read(buffer)) > 0) {
                ostream.write(buffer, 0, length);
            }
            istream.close();
            ostream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            try {
                if (istream != null) {
                    istream.close();
                }
                if (ostream != null) {
                    ostream.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return false;
        }
    }
}
