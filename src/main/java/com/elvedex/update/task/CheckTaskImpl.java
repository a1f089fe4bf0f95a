/*
 * Asks the update service for the latest release and decides whether to show the update prompt.
 * checkUpdate enqueues the request, and the callback runs needUpdate and records the result in
 * Constants.needUpdate. Unless the update is forced or direct is true, it then applies a one-day
 * and a five-day quiet period. Finally it hands the response to the IDialogTask given by setDialog
 * and notifies the AppUpdate callback, if one is set. setDialog must be called before checkUpdate.
 */
package com.elvedex.update.task;

import android.text.TextUtils;

import com.elvedex.common.Constants;
import com.elvedex.common.ConvertUtil;
import com.elvedex.common.SaveData;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.common.utils.AppHelper;
import com.elvedex.rpc.RPCApiFactory;
import com.elvedex.rpc.callback.ActivityCallback;
import com.elvedex.update.AppUpdate;
import com.elvedex.update.UpdateApi;
import com.elvedex.update.base.ICheckTask;
import com.elvedex.update.base.IDialogTask;
import com.elvedex.update.response.CheckResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class CheckTaskImpl implements ICheckTask {
    IDialogTask mDialogTask;
    static Logger mLogger = LoggerFactory.getLogger("CheckTaskImpl");
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;


    @Override
    public void setDialog(IDialogTask dialogTask) {
        this.mDialogTask = dialogTask;
    }
    @Override
    public void checkUpdate(String appVersion, String channel, String osVersion, final boolean direct, final BaseActivity activity) {
        //检查升级
        RPCApiFactory.create(UpdateApi.class).checkUpdate().enqueue(new ActivityCallback<CheckResponse>(activity) {
            @Override
            public void onResponse(CheckResponse response) {
                if (needUpdate(response)) {
                    // This is set before the quiet-period checks, so it stays true even when the
                    // prompt is suppressed.
                    Constants.needUpdate = true;
                    //不是强制才判断其他条件
                    if (!response.isForceUpdate() && !direct) {
                        // Within one day of the stored install_time the prompt is skipped, and
                        // Math.abs also treats a clock set backwards as recent. Example: last =
                        // now − 3,600,000 gives 3,600,000 ≤ 86,400,000, so it returns without
                        // showing the dialog or notifying the callback.
                        long last = SaveData.getLong("install_time", 0L);
                        if (Math.abs(System.currentTimeMillis() - last) <= ONE_DAY){
                            mLogger.info("安装少于1天，不提示升级");
                            return;
                        }
                        // DialogTaskImpl writes not_install when the user declines; 0 means the
                        // user has never declined. A decline four days ago gives 345,600,000 <
                        // 432,000,000, so the prompt is suppressed.
                        long lastUnInstall = SaveData.getLong("not_install", 0L);
                        if (lastUnInstall != 0){
                            long deltaDays = Math.abs(System.currentTimeMillis() - lastUnInstall);
                            if (deltaDays < 5 * ONE_DAY){
                                mLogger.info("距离上次点击不在升级不满5天，不提示");
                                return;
                            }
                        }
                    }
                    mLogger.info("checkupdate response need update");
                    mDialogTask.showUpdateDialog(response, activity);
                    if (AppUpdate.instance().getCallback() != null) AppUpdate.instance().getCallback().onOpend(0);
                } else {
                    Constants.needUpdate = false;
                    mLogger.info("checkupdate response no update");
                    if (AppUpdate.instance().getCallback() != null) AppUpdate.instance().getCallback().onClosed(0);
                }
            }

            @Override
            public void onFinish(Call<CheckResponse> call, boolean error) {
                super.onFinish(call, error);
                // When the call ends with error set, the AppUpdate callback still receives
                // onClosed(0).
                if (error) {
                    mLogger.info("checkupdate response error");
                    if (AppUpdate.instance().getCallback() != null) AppUpdate.instance().getCallback().onClosed(0);
                }
            }
        });
    }

    /**
     * 升级开关打开或强制更新、下载地址不为空且服务端版本号大于当前版本号时需要更新
     * @param response
     * @return
     */
    private boolean needUpdate(CheckResponse response) {
            // An update needs the switch value "1" (case-insensitive) or a forced flag, a
            // non-empty URL, and a server version code above the installed one. For example, "120"
            // against an installed 119 is true, while an equal code is false.
            if (response != null && ("1".equalsIgnoreCase(response.getOpen()) || response.isForceUpdate())) {
                if (TextUtils.isEmpty(response.getUrl())) return false;
                int version = ConvertUtil.String2Int(response.getVersionCode(), 0);
                return version > AppHelper.getVersionCode(BaseApplication.getInstance());
            } else {
                return false;
            }
    }

}
