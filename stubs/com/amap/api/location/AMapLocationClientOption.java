/*
 * Stand-in for the AMap location SDK (not served): the request options that GDLocationService sets.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /**
         * Only Hight_Accuracy here; the AMap SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP, HTTPS
    }

    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean gpsFirst;
    long httpTimeOut = 30000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean sensorEnable;
    boolean wifiScan = true;
    boolean locationCacheEnable = true;
    boolean mockEnable;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    /**
     * true: the GPS fix is preferred over a newer network fix
     */
    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    /**
     * true: the address is looked up with Android's Geocoder
     */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * true: one result per startLocation, then the request ends
     */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    /**
     * false: fixes from a mock provider are refused
     */
    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }
}
