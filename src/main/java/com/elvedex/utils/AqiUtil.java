/*
 * Maps an AQI string to a short Chinese level label: up to 50, 100, 150, 200, 300 and 500 pick the
 * six named bands, and anything higher gets the last label.
 */
package com.elvedex.utils;

import com.elvedex.common.ConvertUtil;

public class AqiUtil {
    public static String getAqiLevelShort(String aqi) {
        int value = ConvertUtil.String2Int(aqi, 0);
        if (value <= 50) {
            return "优";
        } else if (value <= 100) {
            return "良";
        } else if (value <= 150) {
            return "轻度";
        } else if (value <= 200) {
            return "中度";
        } else if (value <= 300) {
            return "重度";
        } else if (value <= 500) {
            return "严重";
        }
        return "爆表";
    }
}
