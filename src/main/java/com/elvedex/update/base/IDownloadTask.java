/*
 * Fetches the file described by a check response and hands it to the IInstallerTask set by
 * setInstallerTask; clearCache removes cached download data.
 */
package com.elvedex.update.base;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.response.base.BaseCheckResponse;

public interface IDownloadTask {
    /**
     * 开始下载任务
     */
    void doDownload(BaseCheckResponse response, BaseActivity activity);

    /**
     * 安装任务回调
     * @param installerTask
     */
    void setInstallerTask(IInstallerTask installerTask);

    /**
     * 清理缓存数据
     */
    void clearCache(BaseActivity activity);
}
