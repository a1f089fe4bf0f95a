package com.elvedex.update.base;

import com.elvedex.common.base.BaseActivity;

/**
 * Start of the update chain. The dialog task set here gets every response that passes the checks.
 */
public interface ICheckTask {
    /**
     * 设置dialog 任务
     * @param dialogTask
     */
    void setDialog(IDialogTask dialogTask);

    /**
     * 检查升级
     * @param activity
     */
    void checkUpdate(String appVersion, String channel, String osVersion, boolean direct, BaseActivity activity);
}
