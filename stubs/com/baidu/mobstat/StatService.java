/*
 * Stand-in for Baidu Mobile Statistics (analytics service, not served): only logs the start.
 */
package com.baidu.mobstat;

import android.app.Application;
import android.util.Log;

public class StatService {
    public static void autoTrace(Application app) {
        Log.i("StatService", "analytics service not available: autoTrace " + app.getPackageName());
    }
}
