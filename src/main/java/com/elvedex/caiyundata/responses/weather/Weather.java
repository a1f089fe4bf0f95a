/*
 * Payload of the weather call, holding the daily forecast and the alerts, plus a lastTime value
 * that only setLastTime writes.
 */
package com.elvedex.caiyundata.responses.weather;

import java.io.Serializable;

/**
 * result : {"daily":{...},"alert":{...}}，lastTime为本地获取的时间
 */
public class Weather implements Serializable {
    private DailyBean daily;
    private AlertBean alert;
    private long lastTime;

    public DailyBean getDaily() {
        return daily;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
