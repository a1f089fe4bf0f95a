/*
 * Parses the date prefix of a weather date into a Calendar.
 */
package com.elvedex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UTCUtil {

    /**
     * 彩云天气的日期("2026-12-12T00:00+08:00")转为本地当天零点，格式不对时返回null
     */
    public static Calendar getCaiYunCalendar(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            // Only the yyyy-MM-dd prefix is parsed, in the device time zone, and the offset is
            // ignored; strict parsing rejects month 13.
            calendar.setTime(format.parse(date.substring(0, 10)));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }
}
