/*
 * Turns an AMap location result into the app's own HyLocation and builds one-line log summaries of
 * a result. convert maps the SDK's GPS and network location types to HyLocation provider codes and
 * copies coordinates, motion and address fields through the HyLocation builder. Both public
 * methods format the timestamp through formatTime.
 */
package com.elvedex.location.gd;

import com.amap.api.location.AMapLocation;
import com.elvedex.location.HyLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 高德定位结果转换
 */
public class GDUtils {

    public static HyLocation convert(AMapLocation location) {
        // Any location type other than GPS or network keeps this "other" code.
        int provider = HyLocation.TypeOtherLocation;
        if (location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
            provider = HyLocation.TypeGpsLocation;
        } else if (location.getLocationType() == AMapLocation.LOCATION_TYPE_NETWORK) {
            provider = HyLocation.TypeNetWorkLocation;
        }
        // The time is stored twice, as formatted text and as raw milliseconds. The SDK's provider
        // string goes into locTypeDescription, separate from the numeric provider code chosen
        // above.
        return new HyLocation.Builder()
                .time(formatTime(location.getTime()))
                .timeInMillis(location.getTime())
                .provider(provider)
                .locTypeDescription(location.getProvider())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getAccuracy())
                .speed(location.getSpeed())
                .direction(location.getBearing())
                .altitude(location.getAltitude())
                .country(location.getCountry())
                .province(location.getProvince())
                .city(location.getCity())
                .district(location.getDistrict())
                .street(location.getStreet())
                .addrStr(location.getAddress())
                .build();
    }

    /**
     * 日志用的简短描述
     */
    public static String getLocationShortStr(AMapLocation location) {
        // Checked before the error code, so a null result is never dereferenced.
        if (location == null) {
            return "定位结果为空";
        }
        // A nonzero error code means there are no usable coordinates, so only the code is
        // reported.
        if (location.getErrorCode() != 0) {
            return "定位失败 errorCode=" + location.getErrorCode();
        }
        // Longitude comes before latitude here, the same "lng,lat" order the calendar page uses
        // for its weather query.
        return "定位成功 " + formatTime(location.getTime()) + " " + location.getLongitude() + ","
                + location.getLatitude() + " " + location.getAddress();
    }

    /**
     * Builds a new formatter on every call, so no SimpleDateFormat instance, which is not
     * thread-safe, is shared between callers. The time zone is the device default.
     */
    private static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
