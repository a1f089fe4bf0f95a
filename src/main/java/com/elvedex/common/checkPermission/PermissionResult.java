/*
 * Callback pair for a permission request: all granted, or any denied.
 */
package com.elvedex.common.checkPermission;

public interface PermissionResult {
    void onGranted();

    void onDenied();
}
