/*
 * Downloads the update package on a background thread into the app's external Downloads/appupdate
 * folder, checks it against the response's MD5, and hands it to the IInstallerTask set by
 * setInstallerTask, which must be set before doDownload. Bytes are written to <newVersion>.temp
 * and renamed to <newVersion>.apk only after the MD5 matches. An existing .apk with a matching MD5
 * is installed without downloading. A thrown exception, a second non-2xx reply or an MD5 mismatch
 * falls back to opening the download URL in a browser. localFile, localTempFile and oldProgress
 * are instance fields shared by every download on one instance.
 */
package com.elvedex.update.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.StringHelper;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.update.Utils;
import com.elvedex.update.base.IDownloadTask;
import com.elvedex.update.base.IInstallerTask;
import com.elvedex.update.response.base.BaseCheckResponse;
import com.elvedex.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import okhttp3.HttpUrl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AppUpdate SDK 下载 任务
 */
public class DownLoadTaskImpl implements IDownloadTask {
    static Logger logger = LoggerFactory.getLogger("DownLoadTask");
    // 是否支持断点续传
    private static final boolean supportRange = false;
    // 正在运行
    private boolean isRun;
    private IInstallerTask mInstallTask;
    private File mLocalPathDir;
    private boolean isError;
    private File localFile;
    private File localTempFile;
    /**
     * This holds the last logged percentage, so showProgress logs each tenth step only once; it is
     * kept across downloads.
     */
    int oldProgress = 0;

    /**
     * The download folder is resolved once here; mkdirs also creates any missing parent folders.
     */
    public DownLoadTaskImpl() {
        File localPathFileRoot = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        mLocalPathDir = new File(localPathFileRoot, "appupdate");
        if (!mLocalPathDir.exists()) {
            mLocalPathDir.mkdirs();
        }
    }

    @Override
    public void setInstallerTask(IInstallerTask installerTask) {
        this.mInstallTask = installerTask;
    }

    /**
     * The download runs on a plain thread that is not tied to the activity. Any exception escaping
     * downloadImpl sends the user to the browser instead.
     */
    @Override
    public void doDownload(final BaseCheckResponse response, final BaseActivity activity) {
        // 线程下载，可能在activity dismis后，线程未关闭
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadImpl(response, activity);
                } catch (Exception e) {
                    logger.info("下载线程异常：" + e);
                    showDownloadWeb(response, activity);
                }
            }
        }.start();
    }


    @Override
    public void clearCache(BaseActivity activity) {
        AppUtils.deleteFile(mLocalPathDir.getPath());
    }

    private void downloadImpl(final BaseCheckResponse response, final BaseActivity activity) {
        if (response == null) {
            logger.info("下载异常，response 空");
            return;
        }

        logger.info("开始下载");
        String versionCode = response.getNewVersion();
        // File names come from getNewVersion, so version 2.3.1 gives 2.3.1.apk and 2.3.1.temp.
        localFile = new File(mLocalPathDir, versionCode + ".apk");
        localTempFile = new File(mLocalPathDir,
                versionCode + ".temp");

        // Names that resolve outside the folder, such as a version containing ../, are rejected.
        if (localFile == null || localTempFile == null
                || !isInsideDir(localFile, mLocalPathDir)
                || !isInsideDir(localTempFile, mLocalPathDir)) {
            logger.info("下载路径异常");
            return;
        }
        if (!localFile.getParentFile().exists()) {
            localFile.getParentFile().mkdirs();
        }
        long progress = 0;
        // A complete .apk whose MD5 already matches skips the network. Otherwise both stale files
        // are removed so the download starts clean.
        if (checkExistedFile(localFile, response)) {
            logger.info("文件已经下载，直接安装,file={}", localFile.getAbsolutePath());
            mInstallTask.installApk(localFile, response, activity);
            return;
        } else {
            if (localFile.exists()) AppUtils.deleteFile(localFile.getPath());
            if (localTempFile.exists()) AppUtils.deleteFile(localTempFile.getPath());
        }

        logger.info("下载起始位置：{}", progress);

        // If HttpUrl.parse cannot read the URL, nothing is downloaded and the browser is not
        // opened.
        if (!checkUrl(response)) {
            logger.info("下载的url不合法：{}", response.getDownloadUrl());
            return;
        }
        HttpURLConnection conn;
        InputStream inputStream;
        URL url = null;
        long contentLength = 0;
        try {
            url = new URL(response.getDownloadUrl());
                // progress is 0 and supportRange is false, so no Range header is sent and this is
                // a plain GET.
                conn = networkConnections(url, progress);
                logger.info("构建下载链接:{},progress:{}", conn, progress);
                if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                    inputStream = conn.getInputStream();
                    logger.info("构建下载链接成功:{},progress:{}", conn, progress);
                } else {
                    // Any non-2xx status deletes the .apk and retries once with -1; a second
                    // failure opens the browser.
                    AppUtils.deleteFile(localFile.getPath());
                    conn.disconnect();
                    conn = networkConnections(url);
                    if (conn.getResponseCode() < 200 || conn.getResponseCode() >= 300) {
                        showDownloadWeb(response, activity);
                        logger.info("构建增量下载失败，重新构建全量下载链接 失败");
                        return;
                    } else {
                        inputStream = conn.getInputStream();
                        logger.info("构建增量下载失败，重新构建全量下载链接 成功");
                    }
                }
            // getContentLength returns -1 when the server sends no length, and showProgress then
            // logs nothing.
            contentLength = conn.getContentLength();
            showProgress(0, contentLength);
        } catch (Exception e1) {
            // This also catches a null connection from getConnection, which fails at
            // getResponseCode.
            logger.error("构建链接 网络出错了={}", e1.getMessage());
            showDownloadWeb(response, activity);
            return;
        }

        long count = progress;
        RandomAccessFile randomAccessFile = null;
        byte byteBuffer[] = new byte[1024];
        logger.info("写入文件：file={}", localTempFile.getAbsolutePath());
        try {
            randomAccessFile = new RandomAccessFile(localTempFile, "rw");
            while (true) {
                int read = inputStream.read(byteBuffer);
                if (read == -1) {
                    break;
                }
                // Each chunk is written right after the previous one, because progress grows by
                // every read.
                randomAccessFile.seek(progress);
                randomAccessFile.write(byteBuffer, 0, read);
                progress += read;
                count += read;
                showProgress(count, contentLength);
                isRun = true;
            }
        } catch (Exception e) {
            // A read or write failure returns without the browser fallback; the next call's
            // stale-file cleanup removes the partial .temp.
            logger.error("边读文件边写文件出错了 >= {}", e.getMessage());
            showProgress(-1, contentLength);
            return;
        } finally {
            isRun = false;
            logger.info("close inputstream and outputstream");
            AppUtils.closeStream(inputStream);
            AppUtils.closeStream(randomAccessFile);
            conn.disconnect();
        }

        showProgress(progress, contentLength);


        // The MD5 is compared ignoring case. A failed rename only logs, and nothing is installed.
        if (checkDownloadFileMd5(localTempFile, response)) {
            if (localFile.exists()) AppUtils.deleteFile(localFile.getPath());
            boolean ok = localTempFile.renameTo(localFile);
            if (ok) {
                mInstallTask.installApk(localFile, response,activity);
                logger.info("调用安装");
            } else {
                logger.info("rename 出错");
            }
        } else {
            logger.info("MD5 检测出错");
            showDownloadWeb(response, activity);
        }
    }

    /**
     * Canonical paths resolve .. first. The trailing separator keeps a sibling such as appupdate2
     * from passing as inside appupdate, and an IOException counts as outside.
     */
    private boolean isInsideDir(File file, File dir) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDownloadWeb(BaseCheckResponse response, BaseActivity activity) {
        // 网页打开下载链接
        if (response == null) return;
        String url = response.getDownloadUrl();
        if(!url.contains("://")){
            url = "http://" + url;
        }
        Uri uri = Uri.parse(url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            logger.warn("startActivity fail : com.android.browser.BrowserActivity", e);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                activity.startActivity(intent);
            } catch (Exception e1) {
                logger.error("startActivity fail : " + url, e1);
            }
        }
    }

    /**
     * Example: 512 of 1024 bytes gives 50, which is logged once. A length of 0 or less skips the
     * calculation, which also avoids dividing by zero.
     */
    private void showProgress(long curProgress, long conentLength) {
        // TODO 依据此方法，在在界面刷新一个下载进度


        if (conentLength > 0){
            int percent = (int) (curProgress * 100 / conentLength);
            if (percent % 10 == 0 && oldProgress != percent){
                logger.info("下载进度:"+percent);
                oldProgress = percent;
            }
        }
    }

    /**
     * Any exception while opening or hashing returns false, which downloadImpl treats as a
     * mismatch. The finally block closes the stream on both paths.
     */
    private boolean checkDownloadFileMd5(File file, BaseCheckResponse response) {
        // 验证一内容块的MD5值
        FileInputStream inputStream = null;
        try {
            try {
                inputStream = new FileInputStream(file);
                String md5 = Utils.getMD5(inputStream);
                logger.info("file md5 = {}", md5);
                return md5.equalsIgnoreCase(response.getMD5());
            } catch (Exception e) {
                logger.error("get MD5 fail= {}", e.getMessage());
                return false;
            }
        } finally {
            logger.info("close fileinputStream for md5");
            AppUtils.closeStream(inputStream);
        }
    }

    private boolean checkUrl(BaseCheckResponse response) {
        if (response == null) return false;
        logger.info("check url:{}", response.getDownloadUrl());
        return HttpUrl.parse(response.getDownloadUrl()) != null;
    }

    /**
     * 读取已经下载的文件字节数，如果异常，则返回 0
     *
     * @param file
     * @return
     */
    private long getDownloadedProgress(File file) {
        byte byteBuffer[] = new byte[1024];
        FileInputStream inputStream = null;
        long progress = 0;
        try {
            MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(file);

            progress = 0;
            while (true) {
                int size = inputStream.read(byteBuffer);
                if (size != -1) {
                    progress += size;
                } else {
                    return progress;
                }
            }

        } catch (Exception e) {
            return 0;
        } finally {
            AppUtils.closeStream(inputStream);
        }
    }

    /**
     * The file is hashed in 1024-byte chunks and the hex digest is compared with the response MD5,
     * ignoring case. A missing file, a mismatch or any exception gives false.
     */
    private boolean checkExistedFile(File file, BaseCheckResponse response) {
        if (file.exists()) {
            byte byteBuffer[] = new byte[1024];
            FileInputStream inputStream = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                inputStream = new FileInputStream(file);
                while (true) {
                    int size = inputStream.read(byteBuffer);
                    if (size != -1) {
                        digest.update(byteBuffer, 0, size);
                    } else {
                        String hexMd5 = StringHelper.byteArrayToHex(digest.digest());
                        logger.info("已经下载的md5={}", hexMd5);
                        if (hexMd5.equalsIgnoreCase(response.getMD5())) {
                            logger.info("全量包已经下载的大小和请求的MD5一样");
                            return true;
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                AppUtils.closeStream(inputStream);
            }
        }
        return false;
    }


    /**
     * -1 keeps getConnection from ever adding a Range header; the full-download retry uses this
     * overload.
     */
    private HttpURLConnection networkConnections(URL url) {

        return getConnection(url, -1);
    }

    private HttpURLConnection networkConnections(URL url, long progress) {
        return getConnection(url, progress);
    }

    /**
     * Sets GET with a 5-second connect timeout and a 30-second read timeout. Exceptions are
     * swallowed, so the result can be null.
     */
    private HttpURLConnection getConnection(URL url, long progress) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            if (supportRange && progress != -1) connection.addRequestProperty("Range",
                    "bytes=" + progress + "-");
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
        } catch (Exception e) {
        }
        return connection;
    }
}
