/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served): fills a day's lunar
 * fields through the project's com.elvedex.lunar.LunarDate and a short festival table.
 */
package com.haibin.calendarview;

import android.text.TextUtils;

import com.elvedex.lunar.LunarDate;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills a day's lunar fields from the project's LunarDate and two fixed festival tables. The text
 * under the day takes the solar term first, then the lunar festival, then the solar festival, and
 * last the lunar date.
 */
public final class LunarCalendar {
    private static final Map<String, String> TRADITION_FESTIVALS = new HashMap<>();
    private static final Map<String, String> GREGORIAN_FESTIVALS = new HashMap<>();

    static {
        String[] tradition = {"1-1春节", "1-15元宵节", "2-2龙抬头", "5-5端午节", "7-7七夕", "7-15中元节",
                "8-15中秋节", "9-9重阳节", "12-8腊八节", "12-23小年"};
        String[] gregorian = {"1-1元旦", "2-14情人节", "3-8妇女节", "3-12植树节", "5-1劳动节", "5-4青年节",
                "6-1儿童节", "8-1建军节", "9-10教师节", "10-1国庆节", "12-25圣诞节"};
        put(TRADITION_FESTIVALS, tradition);
        put(GREGORIAN_FESTIVALS, gregorian);
    }

    private static void put(Map<String, String> map, String[] entries) {
        for (String entry : entries) {
            int split = entry.length();
            while (!Character.isDigit(entry.charAt(split - 1))) {
                split--;
            }
            map.put(entry.substring(0, split), entry.substring(split));
        }
    }

    private LunarCalendar() {
    }

    public static void setupLunarCalendar(Calendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        int[] lunarDate = LunarDate.calculateLunarDate(year, month - 1, day);
        Calendar lunar = new Calendar();
        lunar.setYear(lunarDate[0]);
        lunar.setMonth(lunarDate[1]);
        lunar.setDay(lunarDate[2]);
        calendar.setLunarCalendar(lunar);

        String tradition = null;
        if (lunarDate[3] == 0) {
            tradition = TRADITION_FESTIVALS.get(lunarDate[1] + "-" + lunarDate[2]);
            if (lunarDate[1] == 12 && lunarDate[2] == LunarDate.getDaysInLunarMonth(lunarDate[0], 12)
                    && LunarDate.getLeapMonthInLunarYear(lunarDate[0]) != 12) {
                tradition = "除夕";
            }
        }
        calendar.setTraditionFestival(tradition);
        calendar.setGregorianFestival(GREGORIAN_FESTIVALS.get(month + "-" + day));
        calendar.setSolarTerm(LunarDate.getSolarTermString(year, month - 1, day));

        String text = calendar.getSolarTerm();
        if (TextUtils.isEmpty(text)) {
            text = tradition;
        }
        if (TextUtils.isEmpty(text)) {
            text = calendar.getGregorianFestival();
        }
        if (TextUtils.isEmpty(text)) {
            text = LunarDate.getSimpleLunarDateString(lunarDate);
        }
        calendar.setLunar(text);
    }
}
