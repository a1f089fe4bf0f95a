/*
 * Builds the coloured text lines shown in a day cell of the calendar view from a haibin Calendar.
 * getFestival collects the solar term, birthday, traditional and Gregorian festivals and a fixed
 * "香港回归" entry on month 7 day 1. getLines adds the lunar month name on the first lunar day, then
 * the same entries, and falls back to the plain lunar text in black when nothing was collected.
 * Birthday detection goes through one static BirthDayHelper, shared by all callers and installed
 * with initBirthDayHelper; until it is set, no day is a birthday. isFestival separates lunar
 * month-name lines from the rest.
 */
package com.hy.custom;

import android.graphics.Color;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.hy.custom.entity.LineEntity;
import com.hy.custom.simplestyle.SimpleColor;
import com.elvedex.common.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewUtil {

    /** 农历月名称 */
    static String[] LUNAR_FIRST = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "冬月", "腊月",""};

    private static final String BIRTH_DAY ="生日";


    /**
     * Static, so one helper serves every calendar view in the process; a later initBirthDayHelper
     * call replaces it for all of them.
     */
    static BirthDayHelper birthDayHelper;

    /**
     * 获取节气、生日、节日、香港回归
     * @param calendar Calendar
     * @return 节日文本
     */
    public static List<LineEntity> getFestival(Calendar calendar){
        List<LineEntity> contentLines = new ArrayList<>();
        // A null calendar yields an empty list, never null, so callers can iterate the result
        // directly.
        if(calendar==null){
            return contentLines;
        }
        String solarTerm= calendar.getSolarTerm();
        String traditionFestival = calendar.getTraditionFestival();
        String gregorianFestival = calendar.getGregorianFestival();
        // The order of these adds is the display order. Solar term and birthday come first in red,
        // then the festival texts in green.
        if (!TextUtils.isEmpty(solarTerm)) {
            contentLines.add(LineEntity.create(solarTerm, SimpleColor.lineRed));
        }
        if (isBirtyDay(calendar)){
            contentLines.add(LineEntity.create(BIRTH_DAY, SimpleColor.lineRed));
        }
        if (!TextUtils.isEmpty(traditionFestival)) {
            contentLines.add(LineEntity.create(traditionFestival, SimpleColor.lineGreen));
        }
        if (!TextUtils.isEmpty(gregorianFestival)) {
            contentLines.add(LineEntity.create(gregorianFestival, SimpleColor.lineGreen));
        }
        // Tests the calendar's own month and day fields, not the festival strings. On that date
        // the entry is added even when a Gregorian festival line was already added.
        if(calendar.getMonth()==7 && calendar.getDay()==1){
            contentLines.add(LineEntity.create("香港回归", SimpleColor.lineGreen));
        }
        return contentLines;
    }


    /**
     * 获取显示的文本
     * @param calendar Calendar
     * @return 要现实的文本
     */
    public static List<LineEntity> getLines(Calendar calendar) {
        List<LineEntity> contentLines = new ArrayList<>();
        if(calendar==null){
            return contentLines;
        }
        String lunar = calendar.getLunar();
        String solarTerm= calendar.getSolarTerm();
        String traditionFestival = calendar.getTraditionFestival();
        String gregorianFestival = calendar.getGregorianFestival();
        // On the first day of a lunar month the month name leads the list in red. For example,
        // lunar month 8 day 1 adds "八月" ahead of any solar term or festival.
        if(calendar.getLunarCalendar().getDay()==1){
            contentLines.add(LineEntity.create(getLunarFirstDay(calendar.getLunarCalendar().getMonth()), SimpleColor.lineRed));
        }
        if (!TextUtils.isEmpty(solarTerm)) {
            contentLines.add(LineEntity.create(solarTerm, SimpleColor.lineRed));
        }
        if (isBirtyDay(calendar)){
            contentLines.add(LineEntity.create(BIRTH_DAY, SimpleColor.lineRed));
        }
        if (!TextUtils.isEmpty(traditionFestival)) {
            contentLines.add(LineEntity.create(traditionFestival, SimpleColor.lineGreen));
        }
        if (!TextUtils.isEmpty(gregorianFestival)) {
            contentLines.add(LineEntity.create(gregorianFestival, SimpleColor.lineGreen));
        }
        if(calendar.getMonth()==7 && calendar.getDay()==1){
            contentLines.add(LineEntity.create("香港回归", SimpleColor.lineGreen));
        }
        // The lunar text is added only when checkCollection rejects the collected list, so it acts
        // as the fallback line and never sits beside a festival or month-name line.
        if(!AppHelper.checkCollection(contentLines)){
            contentLines.add(LineEntity.create(lunar, Color.BLACK));
        }
        return contentLines;
    }

    /**
     * No bounds check; the month must already be within the array's 0 to 13 range.
     */
    private static String getLunarFirstDay(int month) {
        return LUNAR_FIRST[month];
    }


    public static void initBirthDayHelper(BirthDayHelper birthDayHelper) {
        CalendarViewUtil.birthDayHelper = birthDayHelper;
    }

    /**
     * A null helper means no day is ever treated as a birthday.
     */
    private static boolean isBirtyDay(Calendar calendar) {
        if(birthDayHelper==null){
            return false;
        }
        return birthDayHelper.isBirthday(calendar);
    }

    /**
     * Returns false for a null entity, an empty name, or a name equal to a lunar month name such
     * as "正月"; any other text, for example the BIRTH_DAY line "生日", counts as a festival.
     */
    public static boolean isFestival(LineEntity entity) {
        if(entity==null || TextUtils.isEmpty(entity.getName())){
            return false;
        }
        for (String s : LUNAR_FIRST) {
            if(entity.getName().equals(s)){
                return false;
            }
        }
        return true;
    }

    /**
     * Callback the host app supplies through initBirthDayHelper; it is asked once per getFestival
     * or getLines call.
     */
    public interface BirthDayHelper{
        boolean isBirthday(Calendar day);
    }
}
