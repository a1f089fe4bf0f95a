/*
 * Static helpers taking a Context; checkApkExist reports whether the package manager can resolve
 * application info for a package name, returning false for a null or empty name.
 */
package com.brasarel.project;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkEditorLoader {

    public static void load(Context context) {
        load(context, "{username}");
    }

    public static void load(Context context, String username) {

    }

    //检查apk是否存在
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The flag also matches packages whose data remains after uninstall; any exception
            // from the lookup, such as a missing package, yields false.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
