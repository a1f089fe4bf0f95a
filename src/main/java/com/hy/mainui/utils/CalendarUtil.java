/*
 * Converts between java.util.Calendar, epoch milliseconds and the calendarview Calendar. Builds
 * "year.month.day" header titles. Decides whether a day is a user's birthday by solar or lunar
 * month and day, and compares a time with the end of today. Every instance built here starts from
 * Calendar.getInstance(), so it uses the device's default time zone and locale.
 */
package com.hy.mainui.utils;

import com.haibin.calendarview.LunarCalendar;
import com.elvedex.entitys.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CalendarUtil {
    static Logger mLogger = LoggerFactory.getLogger("CalendarUtil");
    /**
     * Pattern fields are not zero-padded, so month 3, day 5 prints as "3.5", matching the
     * concatenated title of the other overload.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d");

    /**
     * 日历header头标题
     */
    public static String getTitleStr(long calendarMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarMills);
        return sdf.format(calendar.getTime());
    }

    /**
     * 日历header头标题
     */
    public static String getTitleStr(com.haibin.calendarview.Calendar calendar) {
        // A null calendar gives an empty title rather than an exception.
        if (calendar == null) {
            return "";
        }
        return calendar.getYear() + "."
                + calendar.getMonth() + "."
                + calendar.getDay();
    }

    public static com.haibin.calendarview.Calendar convert(Calendar calendar) {
        com.haibin.calendarview.Calendar wCalendar = new com.haibin.calendarview.Calendar();
        wCalendar.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, while the calendarview month counts from 1, so January's 0
        // becomes 1.
        wCalendar.setMonth(calendar.get(Calendar.MONTH) + 1);
        wCalendar.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        // Fills the lunar fields, which isBirthday() reads through getLunarCalendar().
        LunarCalendar.setupLunarCalendar(wCalendar);
        return wCalendar;
    }

    public static Calendar convert(com.haibin.calendarview.Calendar wCalendar) {
        Calendar cld = Calendar.getInstance();
        // Only the instant is carried over, and the fields are recomputed in the default time
        // zone.
        cld.setTimeInMillis(wCalendar.getTimeInMillis());
        return cld;
    }

    public static Calendar convert(long mills) {
        Calendar cld = Calendar.getInstance();
        cld.setTimeInMillis(mills);
        return cld;
    }

    /**
     * 判断这天是否生日,不判断,年
     *
     * @param user  user
     * @param today 今日
     * @return 是否生日
     */
    public static boolean isBirthday(User user, long today) {
        boolean isbirthDay = false;
        // user must be non-null, because its fields are read without a check.
        long birthDay = user.getBirthDay();
        Calendar cld = Calendar.getInstance();

        // Year is ignored, so a solar birthday on February 29 matches only in years that have that
        // day.
        if (user.isBirthGregorian()) {
            //是阳历,
            cld.setTimeInMillis(today);
            int todayMonth = cld.get(Calendar.MONTH);
            int todayDay = cld.get(Calendar.DAY_OF_MONTH);

            cld.setTimeInMillis(birthDay);
            int birthMonth = cld.get(Calendar.MONTH);
            int birthDdy = cld.get(Calendar.DAY_OF_MONTH);
            isbirthDay = todayMonth == birthMonth && todayDay == birthDdy;
        } else {
            //阴历
            cld.setTimeInMillis(today);
            // Both dates go through convert() so their lunar calendars are filled in before the
            // month and day are compared.
            com.haibin.calendarview.Calendar wCalendar1 = CalendarUtil.convert(cld);
            com.haibin.calendarview.Calendar lunarCalendar = wCalendar1.getLunarCalendar();

            cld.setTimeInMillis(birthDay);
            com.haibin.calendarview.Calendar wCalendar2 = CalendarUtil.convert(cld);
            com.haibin.calendarview.Calendar lunarCalendar2 = wCalendar2.getLunarCalendar();
            isbirthDay = lunarCalendar.getMonth() == lunarCalendar2.getMonth() &&
                    lunarCalendar.getDay() == lunarCalendar2.getDay();
        }
        return isbirthDay;
    }

    public static int compareToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        // Moves the reference to 23:59:59.000 today, so any time earlier today, or on an earlier
        // day, compares as negative, and times from the next day on compare as positive.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        return calendar.compareTo(today);
    }

}
