package com.elvedex.update.response.base;

import java.io.Serializable;

/**
 * isForceUpdate is read in two places. In CheckTaskImpl a forced update skips both quiet periods.
 * In DialogTaskImpl it gets a single button and cannot be cancelled. getNewVersion becomes the
 * downloaded file name.
 */
public abstract class BaseCheckResponse implements Serializable {
    /**
     * 是否强制更新
     *
     * @return true 强制更新 false 非强制更新
     */
    public abstract boolean isForceUpdate();


    /**
     * 注意区分 getVersionCode 是数字版本的比较，此值是版本时间
     *
     * @return
     */
    public abstract String getDateTime();

    /**
     * 下载路径
     *
     * @return
     */
    public abstract String getDownloadUrl();

    /**
     * 版本名称
     *
     * @return xxx
     */
    public abstract String getNewVersion();

    /**
     * 获取版本更新的desc ，此值是多个描述内容
     *
     * @return
     */
    public abstract String[] getDesc();


    /**
     * 获取更新文件的 MD5 值
     *
     * @return
     */
    public abstract String getMD5();

    /**
     * 获得升级的页面url
     *
     * @return
     */
    public abstract String getWebPage();

    /**
     * 标题
     *
     * @return
     */
    public abstract String getTitle();
}
