/*
 * Hands a downloaded APK to the system installer. It wraps the file in a content URI from the
 * app's FileProvider and starts a view intent with the package-archive MIME type.
 */
package com.elvedex.update.task;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.base.IInstallerTask;
import com.elvedex.update.response.base.BaseCheckResponse;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通过FileProvider把下载好的安装包交给系统安装器
 */
public class InstallTaskImpl implements IInstallerTask {
    static Logger logger = LoggerFactory.getLogger("InstallTask");

    @Override
    public void installApk(File installFile, BaseCheckResponse response, BaseActivity activity) {
        // The authority is the package name plus ".fileprovider". It must match the provider
        // declared in the manifest, and the file must lie under a path that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", installFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        logger.info("install {}", uri);
        activity.startActivity(intent);
    }
}
