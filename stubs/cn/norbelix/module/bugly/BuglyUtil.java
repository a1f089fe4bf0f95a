/*
 * Stand-in for the project's Bugly module (Tencent Bugly crash reporting and upgrade service, not
 * served): it only logs that the app asked for each service.
 */
package cn.norbelix.module.bugly;

import android.app.Application;
import android.util.Log;

public class BuglyUtil {
    private static final String TAG = "BuglyUtil";

    /**
     * Only logs; real Bugly starts crash reporting here.
     */
    public static void init(Application app) {
        Log.i(TAG, "crash report service not available: init " + app.getPackageName());
    }

    public static void initUpdate(Application app) {
        Log.i(TAG, "upgrade service not available: initUpdate " + app.getPackageName());
    }
}
