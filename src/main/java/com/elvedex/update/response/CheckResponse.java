/*
 * Data model of the update manifest shown above. Its field names match the JSON keys, and the
 * overrides expose them through BaseCheckResponse, so the update flow reads the force flag,
 * download URL, version name, description lines, MD5, web page and title without knowing the JSON.
 */
package com.elvedex.update.response;

import com.elvedex.update.response.base.BaseCheckResponse;

/**
 * update.json : {"open":"1","forceUpdate":false,"url":"http://.../app.apk","versionCode":"4",
 * "versionName":"1.2.0","md5":"...","desc":["..."],"dateTime":"...","webPage":"...","title":"..."}
 */
public class CheckResponse extends BaseCheckResponse {
    private String open;
    private boolean forceUpdate;
    private String url;
    /**
     * Held as a string, so any numeric comparison needs the caller to parse it.
     */
    private String versionCode;
    private String versionName;
    private String md5;
    private String[] desc;
    private String dateTime;
    private String webPage;
    private String title;

    /**
     * "1"表示打开升级
     */
    public String getOpen() {
        return open;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    @Override
    public String getDownloadUrl() {
        // Returns the same field as getUrl.
        return url;
    }

    @Override
    public String getNewVersion() {
        // The base class's "new version" is the readable versionName, not versionCode.
        return versionName;
    }

    @Override
    public String[] getDesc() {
        return desc;
    }

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public String getWebPage() {
        return webPage;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
