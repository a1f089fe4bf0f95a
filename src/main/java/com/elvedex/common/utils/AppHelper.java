/*
 * Stateless helpers for app info, thread checks and install age.
 */
package com.elvedex.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;

import com.elvedex.common.SaveData;

import java.io.File;
import java.util.Collection;

public class AppHelper {
    /**
     * 调试时写入接口环境名称(test、pre_online、online、dev、custom)的文件
     */
    public static final String RPC_TEST_FILE = new File(Environment.getExternalStorageDirectory(), "hycalendar_rpc.txt").getPath();

    /**
     * 集合不为null且有元素
     */
    public static boolean checkCollection(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isDebugable(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure, including a null context, is caught and gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 距首次启动时记录的install_time是否已超过time毫秒
     */
    public static boolean afterInstall(long time) {
        // With no stored install_time, the default of 0 makes the difference the whole epoch time,
        // so the result is true for any realistic time. Example: a stored value 1000 ms ago with
        // time 500 gives 1000 > 500, which is true.
        return System.currentTimeMillis() - SaveData.getLong("install_time", 0L) > time;
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
