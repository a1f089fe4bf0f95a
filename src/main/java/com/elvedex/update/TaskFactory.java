/*
 * Each call creates a new concrete task for one update step. AppUpdate calls each method once, so
 * its single instance holds exactly one of each.
 */
package com.elvedex.update;

import com.elvedex.update.base.ICheckTask;
import com.elvedex.update.base.IDialogTask;
import com.elvedex.update.base.IDownloadTask;
import com.elvedex.update.base.IInstallerTask;
import com.elvedex.update.task.CheckTaskImpl;
import com.elvedex.update.task.DialogTaskImpl;
import com.elvedex.update.task.DownLoadTaskImpl;
import com.elvedex.update.task.InstallTaskImpl;

public class TaskFactory {

    /**
     * Callers see only the interface, so a different implementation can be returned here without
     * changing them.
     */
    public static IInstallerTask installTask(){
        return new InstallTaskImpl();
    }

    public static IDownloadTask downloadTask(){
        return new DownLoadTaskImpl();
    }

    public static IDialogTask dialogTask(){
        return new DialogTaskImpl();
    }

    public static ICheckTask checkTask(){
        return new CheckTaskImpl();
    }
}
