/*
 * Builds and shows the update prompt from a check response, and starts the download when the user
 * accepts. The message joins the response's description lines, or falls back to a default text.
 * The accept button hands the response to the IDownloadTask set by setDownloadTask, so that task
 * must be set first. Optional updates add a decline button that stamps not_install, which
 * CheckTaskImpl reads for its five-day quiet period.
 */
package com.elvedex.update.task;

import android.widget.Toast;

import com.elvedex.common.SaveData;
import com.elvedex.common.ToastCompat;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.AlertDialog;
import com.elvedex.update.base.IDialogTask;
import com.elvedex.update.base.IDownloadTask;
import com.elvedex.update.response.base.BaseCheckResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogTaskImpl implements IDialogTask {
    IDownloadTask mDownloadTask;
    static Logger mLogger = LoggerFactory.getLogger("DialogTaskImpl");

    @Override
    public void setDownloadTask(IDownloadTask downloadTask) {
        this.mDownloadTask = downloadTask;
    }

    @Override
    public void showUpdateDialog(final BaseCheckResponse response, final BaseActivity activity) {
        if (response == null) return;
        StringBuilder sb = new StringBuilder();
        // Each description entry becomes its own line; a null or empty array falls back to the
        // default message.
        if (response.getDesc() != null && response.getDesc().length > 0) {
            for (String s : response.getDesc()) {
                sb.append(s);
                sb.append("\n");
            }
        } else {
            sb.append("有新版本，请升级");
        }
        // 去掉末尾多余的换行
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.setLength(sb.length() - 1);
        }
        String content;
        // The literal characters /n inside an entry become real line breaks, so "fix A/nfix B"
        // shows as two lines.
        content = sb.toString().replace("/n", "\n");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .message(content)
                .title("升级提示")
                .positive("立即升级")
                .positiveClick(new AlertDialog.PositiveClickListener() {
                    @Override
                    public void onClick(String tag, AlertDialog dialog) {
                        mDownloadTask.doDownload(response, activity);
                        ToastCompat.show(activity, "下载中，请稍候", Toast.LENGTH_SHORT);
                    }
                });
        // A forced update gets no decline button and no not_install stamp, and false is passed to
        // setCancelOut.
        if (!response.isForceUpdate()) {
            builder.negative("暂不升级")
                    .negativeClick(new AlertDialog.NegativeClickListener() {
                        @Override
                        public void onClick(String tag, AlertDialog dialog) {
                            SaveData.putLong("not_install", System.currentTimeMillis());
                        }
                    });
        }else {
            builder.singleButton();
        }
        builder.setCancelOut(!response.isForceUpdate());
        builder.show();
    }

    @Override
    public void clearCacheFile(BaseActivity activity) {
        // This only delegates, so mDownloadTask must already be set.
        mDownloadTask.clearCache(activity);
    }
}
