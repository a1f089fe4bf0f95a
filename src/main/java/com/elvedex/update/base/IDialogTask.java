/*
 * Shows the update prompt for a check response, then passes an accepted update to the
 * IDownloadTask set by setDownloadTask; clearCacheFile clears cached download data.
 */
package com.elvedex.update.base;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.response.base.BaseCheckResponse;

public interface IDialogTask {
    /**
     * dialog 提示更新
     */
    void showUpdateDialog(BaseCheckResponse response, BaseActivity activity);

    /**
     * 设置下载任务
     * @param downloadTask
     */
    void setDownloadTask(IDownloadTask downloadTask);

    /**
     * 清理缓存数据
     */
    void clearCacheFile(BaseActivity activity);

}
