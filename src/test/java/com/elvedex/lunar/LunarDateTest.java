/*
 * Checks the lunar calendar conversions against known dates. calculateLunarDate takes a 0-based
 * Gregorian month, as Calendar does, and returns lunar year, month, day and a flag that is 1 for a
 * day of the leap month. The cases cover 1900 and 2100, new-year boundaries, leap months and their
 * lengths, and the reverse conversion, also under a zone whose 1900 offset differs. They also
 * check the 24 solar terms with ids from 1001, the cyclical year, month and day names, and the
 * text forms of lunar dates.
 */
package com.elvedex.lunar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.elvedex.entity.FestivalSolarTermItem;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class LunarDateTest {

    /**
     * Turns a 1-based month into the 0-based one calculateLunarDate takes, so lunar(2024, 2, 10)
     * asks for 10 February 2024.
     */
    private static int[] lunar(int year, int month, int day) {
        return LunarDate.calculateLunarDate(year, month - 1, day);
    }

    @Test
    public void solarToLunarFollowsTheTableIncludingLeapMonths() {
        // 10 February 2024 maps to {2024, 1, 1, 0}: the first day of the first month, not in a
        // leap month.
        assertArrayEquals(new int[]{2024, 1, 1, 0}, lunar(2024, 2, 10));
        assertArrayEquals(new int[]{2026, 1, 1, 0}, lunar(2026, 2, 17));
        // The day before the 2026 new year still belongs to the twelfth month of lunar 2025.
        assertArrayEquals(new int[]{2025, 12, 29, 0}, lunar(2026, 2, 16));
        // 2026's twelfth month has 29 days: 2027-02-06 is the new year, not its 30th
        assertArrayEquals(new int[]{2026, 12, 29, 0}, lunar(2027, 2, 5));
        assertArrayEquals(new int[]{2027, 1, 1, 0}, lunar(2027, 2, 6));
        // 1987 has a leap sixth month
        assertArrayEquals(new int[]{1987, 6, 1, 1}, lunar(1987, 7, 26));
        // 2023 has a leap second month of 29 days: 2023-03-22 .. 2023-04-19
        assertArrayEquals(new int[]{2023, 2, 30, 0}, lunar(2023, 3, 21));
        assertArrayEquals(new int[]{2023, 2, 1, 1}, lunar(2023, 3, 22));
        assertArrayEquals(new int[]{2023, 2, 29, 1}, lunar(2023, 4, 19));
        assertArrayEquals(new int[]{2023, 3, 1, 0}, lunar(2023, 4, 20));
        assertEquals(2, LunarDate.getLeapMonthInLunarYear(2023));
        assertEquals(29, LunarDate.getLeapDaysInLunarYear(2023));
        // 2017's leap sixth month has 30 days, flagged in 2018's entry
        assertEquals(30, LunarDate.getLeapDaysInLunarYear(2017));
        // The 384 days of lunar 2023 include its 29-day leap month.
        assertEquals(384, LunarDate.getDaysOfLunarYear(2023));
        // The lunar new years of 1900 and 2100 are the first and last years checked.
        assertArrayEquals(new int[]{1900, 1, 1, 0}, lunar(1900, 1, 31));
        assertArrayEquals(new int[]{2100, 1, 1, 0}, lunar(2100, 2, 9));
        // LunarHelper takes a Calendar, whose month is already 0-based, so February is passed as
        // 1.
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarHelper.calculateLunarDate(new java.util.GregorianCalendar(2024, 1, 10)));
    }

    @Test
    public void lunarToSolar() {
        // calculateSolarDate takes a 1-based lunar month and a leap flag and returns a Calendar;
        // its month field is 0-based, hence the +1 when formatting.
        Calendar c = LunarDate.calculateSolarDate(2026, 1, 1, false);
        assertEquals("2026-2-17", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        c = LunarDate.calculateSolarDate(2023, 2, 1, true);
        assertEquals("2023-3-22", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        c = LunarDate.calculateSolarDate(2023, 8, 15, false);
        assertEquals("2023-9-29", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        // a zone whose 1900 offset (local mean time) differs from today's
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            c = LunarDate.calculateSolarDate(2026, 1, 1, false);
            assertEquals("2026-2-17", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void solarTermsOfAYear() {
        List<FestivalSolarTermItem> terms = LunarDate.getAllSolarTermInYear(2026);
        // Ids are not list positions: 立春 sits at index 2 with id 1001, while 大雪 has 1021 and 大寒
        // 1024.
        assertEquals(24, terms.size());
        FestivalSolarTermItem lichun = terms.get(2);
        assertEquals("立春", lichun.getName());
        assertEquals(1001, lichun.getId());
        assertEquals(Calendar.FEBRUARY, lichun.getCalendar().get(Calendar.MONTH));
        assertEquals(4, lichun.getCalendar().get(Calendar.DAY_OF_MONTH));
        assertEquals("冬至", terms.get(23).getName());
        assertEquals(22, terms.get(23).getCalendar().get(Calendar.DAY_OF_MONTH));
        assertEquals(5, LunarDate.getAllSolarTermInYear(2026, 5).size());
        // getSolarTermString takes a 0-based month, so (2026, 3, 5) is 5 April; a day without a
        // term gives an empty string.
        assertEquals("清明", LunarDate.getSolarTermString(2026, 3, 5));
        assertEquals("", LunarDate.getSolarTermString(2026, 3, 6));
        // 2026's 芒种 is on June 5, a day before the formula's
        assertEquals("芒种", LunarDate.getSolarTermString(2026, 5, 5));
        assertEquals("", LunarDate.getSolarTermString(2026, 5, 6));
        // The cyclical month for 5 June 2026, the day of 芒种, is 甲午.
        assertEquals("甲午", LunarDate.getCyclicalString(LunarDate.getCyclicalMonth(2026, 5, 5)));
        // The id overload maps 1005 to 清明, and getSolarTermId maps a name back to its id.
        assertEquals("清明", LunarDate.getSolarTermString(1005));
        assertEquals(1024, LunarDate.getSolarTermId("大寒"));

        Calendar base = Calendar.getInstance();
        base.set(2026, Calendar.DECEMBER, 1, 0, 0, 0);
        // From 1 December only the last two terms of 2026 remain, starting with 大雪.
        List<FestivalSolarTermItem> left = LunarDate.getLeftSolarTermInYear(2026, base);
        assertEquals(2, left.size());
        assertEquals("大雪", left.get(0).getName());
        assertEquals(1021, left.get(0).getId());
    }

    @Test
    public void cyclicalYearMonthDayStrings() {
        // getCyclicalYear also takes a 0-based month, so (2024, 5, 1) is 1 June 2024.
        assertEquals("甲辰", LunarDate.getCyclicalString(LunarDate.getCyclicalYear(2024, 5, 1)));
        // before the lunar new year the year is still 癸卯
        assertEquals("癸卯", LunarDate.getCyclicalString(LunarDate.getCyclicalYear(2024, 1, 9)));
        // the month changes at 芒种 (2024-06-05)
        assertEquals("己巳", LunarDate.getCyclicalString(LunarDate.getCyclicalMonth(2024, 5, 1)));
        assertEquals("庚午", LunarDate.getCyclicalString(LunarDate.getCyclicalMonth(2024, 5, 5)));
        // 1 January 2000 is a 戊午 day; 10 February 2024 gives 甲辰.
        assertEquals("戊午", LunarDate.getCyclicalString(LunarDate.getCyclicalDay(2000, 0, 1)));
        assertEquals("甲辰", LunarDate.getCyclicalString(LunarDate.getCyclicalDay(2024, 1, 10)));
        assertEquals("龙", LunarDate.getChineseZodiac(2024));
    }

    @Test
    public void normalAndSimpleLunarStrings() {
        // getNormalLunarDateString formats month and day, with 闰 before a leap month; null gives
        // an empty string.
        assertEquals("正月初一", LunarDate.getNormalLunarDateString(lunar(2024, 2, 10)));
        assertEquals("闰二月初一", LunarDate.getNormalLunarDateString(lunar(2023, 3, 22)));
        // calculateNormalLunarDate takes a 0-based month: (2023, 8, 29) is 29 September 2023,
        // lunar 八月十五.
        assertEquals("八月十五", LunarDate.calculateNormalLunarDate(2023, 8, 29));
        assertEquals("", LunarDate.getNormalLunarDateString(null));
        // getSimpleLunarDateString shows only the month name on a month's first day and otherwise
        // the day, as 廿一 for 1 March 2024.
        assertEquals("正月", LunarDate.getSimpleLunarDateString(lunar(2024, 2, 10)));
        assertEquals("廿一", LunarDate.getSimpleLunarDateString(lunar(2024, 3, 1)));
        // The DU variant gives just the month on the leap month's first day but month and day on
        // the new year.
        assertEquals("闰二月", LunarDate.getSimpleLunarDateStringForDU(lunar(2023, 3, 22)));
        assertEquals("正月初一", LunarDate.getSimpleLunarDateStringForDU(lunar(2024, 2, 10)));
        assertEquals("初十", LunarDate.convertDay2String(10));
        assertEquals("三十", LunarDate.convertDay2String(30));
        assertEquals("2024年农历正月初一", LunarDate.getSimpleLunarString(lunar(2024, 2, 10)));
        // getLunarYearMonthDayString joins the year, the month name and the day with hyphens.
        assertEquals("2023-八-十五", LunarDate.getLunarYearMonthDayString(lunar(2023, 9, 29)));
        assertEquals("闰二月", LunarDate.convertMonth2String(2, true));
    }
}
