/*
 * Base activity with a toast shortcut, an empty initModel hook, and the forwarding of permission
 * results into PermissionReq.
 */
package com.elvedex.common.base;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.elvedex.common.ToastCompat;
import com.elvedex.common.checkPermission.PermissionReq;

public class BaseActivity extends AppCompatActivity {

    /**
     * 子类在此创建所用的ViewModel
     */
    protected void initModel() {
    }

    public void showToast(String msg) {
        ToastCompat.show(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Callbacks queued by PermissionReq.request run only if the requesting activity passes its
        // results on like this.
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
