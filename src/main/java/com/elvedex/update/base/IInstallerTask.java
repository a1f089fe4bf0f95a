/*
 * Receives a downloaded file, together with its check response and the current activity, so that
 * the file can be installed.
 */
package com.elvedex.update.base;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.response.base.BaseCheckResponse;

import java.io.File;

public interface IInstallerTask {

    /**
     * 下载文件完成，调用安装的任务
     * @param installFile 要安装的文件
     * @param activity  当前上下文
     */
    void installApk(File installFile, BaseCheckResponse response, BaseActivity activity);
}
