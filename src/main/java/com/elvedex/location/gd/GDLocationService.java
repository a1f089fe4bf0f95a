/*
 * Lazily created wrapper around one AMapLocationClient built from BaseApplication and configured
 * once for a single high-accuracy fix with address lookup. start() asks the client for a fix, and
 * the result goes to GDLocationListener. stop() halts and destroys the client and clears the
 * singleton, so the next getInstance() builds a fresh client, while references kept to the old
 * instance still point at the destroyed one.
 */
package com.elvedex.location.gd;

import android.app.Notification;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.elvedex.common.base.BaseApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GDLocationService {
    Logger mLogge = LoggerFactory.getLogger("GDLocationService");
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed service.
     */
    private volatile static GDLocationService mService;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Notification mNotification;


    /**
     * The option and listener are attached here, before any start() call can reach the client.
     */
    private GDLocationService(Context context) {
        //初始化client
        locationClient = new AMapLocationClient(context);
        locationOption = getLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new GDLocationListener());
    }


    public static GDLocationService getInstance() {
        if (mService == null) {
            synchronized (GDLocationService.class) {
                if (mService == null) {
                    mService = new GDLocationService(BaseApplication.getInstance());
                }
            }
        }
        return mService;

    }

    /**
     * The null check is defensive; the constructor always assigns the client.
     */
    public boolean isStarted() {
        return locationClient != null && locationClient.isStarted();
    }

    public void start() {
        mLogge.info("开启定位");
        locationClient.startLocation();

    }


    public void stop() {
        mLogge.info("关闭定位");
        locationClient.stopLocation();
        // Clearing the singleton before destroying the client means any later getInstance call
        // creates a new client instead of returning this destroyed one.
        mService = null;
        locationClient.onDestroy();
    }

    public void enableBackground() {
        if (locationClient != null) {
            mLogge.info("后台定位通知");
        }

    }

    public void disableBackground() {
        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            mLogge.info("定位通知dismiss");
        }
    }


    /**
     * 获取默认的定位参数配置
     */
    private AMapLocationClientOption getLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        option.setGpsFirst(false);
        //设置定位请求超时时间，单位是毫秒
        option.setHttpTimeOut(30000);
        //设置返回地址信息
        option.setNeedAddress(true);
        //单次定位
        option.setOnceLocation(true);
        // With once mode on, each start() yields one fix, so singleLocation must call start again
        // for every new fix; setLocationProtocol below is static and applies process-wide, not
        // only to this option object.
        option.setOnceLocationLatest(false);
        //设置使用https协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        //关闭传感器
        option.setSensorEnable(false);
        //开启wifi扫描
        option.setWifiScan(true);
        //开启缓存
        option.setLocationCacheEnable(true);
        //关闭模拟定位
        option.setMockEnable(false);
        return option;
    }


}
