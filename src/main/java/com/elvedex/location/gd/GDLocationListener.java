/*
 * Turns AMap callbacks into app events: a result with error code 0 is converted by GDUtils, stored
 * in HyLocationService and posted on the default EventBus. A null result or nonzero code posts an
 * HyLocationErrorEvent instead and logs the error code and location type. Both paths end with a
 * short GDUtils log line.
 */
package com.elvedex.location.gd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.elvedex.location.HyLocation;
import com.elvedex.location.HyLocationErrorEvent;
import com.elvedex.location.HyLocationService;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GDLocationListener implements AMapLocationListener {

    Logger mLogger = LoggerFactory.getLogger("GDLocationListener");

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result counts as failure, and its logged errorCode stays the empty string.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
            HyLocation location = GDUtils.convert(amapLocation);
            // Stored before posting so subscribers that query HyLocationService see this fix.
            HyLocationService.getInstance().setLastLocation(location);
            EventBus.getDefault().post(location);
        } else {
            EventBus.getDefault().post(new HyLocationErrorEvent());
            // 定位失败
            String errorCode = "";
            if (amapLocation != null) {
                errorCode = "" + amapLocation.getErrorCode();
            }
            mLogger.info("定位失败,errorCode = {}", errorCode);
            if (amapLocation != null) {
                mLogger.info("定位失败,locType = {}", amapLocation.getLocationType());
            }
        }
        mLogger.info(GDUtils.getLocationShortStr(amapLocation));
    }
}
