/*
 * Entry point for the app-update flow, kept as one lazily created instance. Its constructor builds
 * one check, dialog, download and install task through TaskFactory and links them, so each task
 * holds a reference to the step after it. Callers may set a Callback and then call checkUpdate,
 * which only logs and passes its arguments to the check task.
 */
package com.elvedex.update;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.base.ICheckTask;
import com.elvedex.update.base.IDialogTask;
import com.elvedex.update.base.IDownloadTask;
import com.elvedex.update.base.IInstallerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppUpdate {
    Logger mLogger = LoggerFactory.getLogger("AppUpdate");

    /**
     * The field is volatile so that the double-checked locking in instance() never hands another
     * thread a partly constructed object.
     */
    private static volatile AppUpdate mInstance;

    IInstallerTask mInstallerTask;
    IDownloadTask mDownloadTask;
    IDialogTask  mDialogTask;
    ICheckTask mCheckTask;
    Callback  mCallback;

    private AppUpdate(){
        mInstallerTask = TaskFactory.installTask();
        mDownloadTask = TaskFactory.downloadTask();
        mDialogTask = TaskFactory.dialogTask();
        mCheckTask = TaskFactory.checkTask();

        // The links are made from the installer back to the check task, so each task receives its
        // successor.
        mDownloadTask.setInstallerTask(mInstallerTask);
        mDialogTask.setDownloadTask(mDownloadTask);
        mCheckTask.setDialog(mDialogTask);
    }

    public AppUpdate setCallback(Callback callback){
        mCallback = callback;
        return this;
    }

    public Callback getCallback(){
        return mCallback;
    }


    public static  AppUpdate instance(){
        if(mInstance == null) {
            synchronized (AppUpdate.class){
                if(mInstance == null){
                    mInstance = new AppUpdate();
                }
            }
        }
        return  mInstance;
    }

    public void checkUpdate(String pkg,String version,String channel,boolean update,BaseActivity ctx){
        mLogger.info("checkUpdate");
        mCheckTask.checkUpdate(pkg,version,channel,update,ctx);
    }

    public interface Callback {
      void onOpend(int what);
      void onClosed(int what);
    }

}
