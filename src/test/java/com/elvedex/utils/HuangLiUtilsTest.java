/*
 * Fixes one day and checks every HuangLiUtils text against it: LunarDate gives the sexagenary day
 * and month indexes, and each helper maps them, or a Calendar at noon, to its almanac string.
 */
package com.elvedex.utils;

import static org.junit.Assert.assertEquals;

import com.elvedex.lunar.LunarDate;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuangLiUtilsTest {

    @Test
    public void textsForTheFirstDayOfTheDragonYear() {
        // 2024-02-10 is a 甲辰 day in the 丙寅 month
        int dayCyc = LunarDate.getCyclicalDay(2024, Calendar.FEBRUARY, 10);
        // Calendar.FEBRUARY is the zero-based month 1, so these calls take Calendar month
        // constants rather than human month numbers.
        int monthCyc = LunarDate.getCyclicalMonth(2024, Calendar.FEBRUARY, 10);
        assertEquals("丙寅", LunarDate.getCyclicalString(monthCyc));
        assertEquals("龙日冲狗(戊戌)", HuangLiUtils.getChongStringFull(dayCyc));
        assertEquals("龙日冲狗", HuangLiUtils.getChongString(dayCyc));
        assertEquals("冲狗(戊戌)", HuangLiUtils.getChongString(dayCyc, false));
        assertEquals("煞南", HuangLiUtils.getShaString(dayCyc));
        assertEquals("甲不开仓财物耗散 辰不哭泣必主重丧", HuangLiUtils.getPengZuString(dayCyc));
        assertEquals("覆灯火", HuangLiUtils.getWuXingString(monthCyc, dayCyc));
        // The one-argument overload must agree with the month-and-day version for this day.
        assertEquals("覆灯火", HuangLiUtils.getWuXingString(dayCyc));
        // The result joins two parts with a newline.
        assertEquals("金匮（黄道）\n满日", HuangLiUtils.getHuangDaoJiRiString(monthCyc, dayCyc));
        assertEquals("东北", HuangLiUtils.getXiShenDirection(dayCyc));
        assertEquals("东北", HuangLiUtils.getCaiShenDirection(dayCyc));
        assertEquals("东南", HuangLiUtils.getFuShenDirection(dayCyc));
        // Noon is chosen so the hour-based helpers read one fixed two-hour period.
        Calendar noon = Calendar.getInstance();
        noon.set(2024, Calendar.FEBRUARY, 10, 12, 0, 0);
        assertEquals("东方氐土貉-凶", HuangLiUtils.getXiongXiuString(noon));
        assertEquals("庚午", HuangLiUtils.getHuangLiHour(noon));
    }
}
