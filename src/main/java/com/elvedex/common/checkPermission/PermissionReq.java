/*
 * Keeps callbacks in a static map keyed by request code: request stores one under a fresh code
 * before asking the system, and onRequestPermissionsResult later looks it up and reports the
 * outcome.
 */
package com.elvedex.common.checkPermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限请求：PermissionReq.with(activity).permissions(...).result(...).request()，
 * 结果由BaseActivity.onRequestPermissionsResult转交回来
 */
public class PermissionReq {
    /**
     * Shared across all requests; the first stored request gets code 1, and the next gets 2.
     */
    private static int sRequestCode = 0;
    private static final SparseArray<PermissionResult> sResultArray = new SparseArray<>();

    private final Activity mActivity;
    private String[] mPermissions;
    private PermissionResult mResult;

    private PermissionReq(Activity activity) {
        mActivity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public PermissionReq permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        mResult = result;
        return this;
    }

    /**
     * permissions must be called before this; a null array throws here.
     */
    public void request() {
        boolean granted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // When every permission is already held, onGranted runs synchronously and no system dialog
        // appears.
        if (granted) {
            if (mResult != null) {
                mResult.onGranted();
            }
            return;
        }
        int requestCode = ++sRequestCode;
        sResultArray.put(requestCode, mResult);
        ActivityCompat.requestPermissions(mActivity, mPermissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResult result = sResultArray.get(requestCode);
        // Codes not stored here, including those from requests made elsewhere in the app, are
        // ignored.
        if (result == null) {
            return;
        }
        // Removal makes each callback fire at most once.
        sResultArray.remove(requestCode);
        // An empty result array means the request was interrupted, and it is treated as a denial.
        if (grantResults.length == 0) {
            result.onDenied();
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.onDenied();
                return;
            }
        }
        result.onGranted();
    }
}
