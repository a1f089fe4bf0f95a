/*
 * Checks the text lines CalendarViewUtil gives for a date that is built by the day helper and
 * passed through CalendarUtil.convert. Birthday lines depend on the user held in the shared Global
 * singleton, which is cleared after each test.
 */
package com.hy.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvedex.entitys.User;
import com.hy.custom.entity.LineEntity;
import com.hy.mainui.cache.Global;
import com.hy.mainui.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewUtilTest {

    /**
     * Midnight of a date with every other field cleared. The month is 1-based here and shifted to
     * Calendar's 0-based month.
     */
    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Keeps only the lines' names, in order, so that whole lists can be compared.
     */
    private static List<String> lines(int year, int month, int day) {
        List<String> names = new ArrayList<>();
        for (LineEntity line : CalendarViewUtil.getLines(CalendarUtil.convert(day(year, month, day)))) {
            names.add(line.getName());
        }
        return names;
    }

    /**
     * Global keeps its user across tests, so it is reset to null after each one.
     */
    @After
    public void noUser() {
        Global.create().setmUser(null);
    }

    @Test
    public void birthdayOnTheSolarOrLunarDateOfAnyYear() {
        // the application's birthday helper reads the user from Global
        Global.create().setmUser(new User("a", day(1990, 2, 24).getTimeInMillis(), true, true));
        // With the fourth User argument true, the solar date counts in any year: 2031-02-24
        // matches and the day after does not.
        assertTrue(lines(2031, 2, 24).contains("生日"));
        assertFalse(lines(2031, 2, 25).contains("生日"));

        // 1990-02-24 is the 29th of the first lunar month; in 2026 that is March 17
        Global.create().setmUser(new User("a", day(1990, 2, 24).getTimeInMillis(), true, false));
        assertTrue(lines(2026, 3, 17).contains("生日"));
        assertFalse(lines(2026, 2, 24).contains("生日"));
    }

    @Test
    public void linesFallBackToTheLunarTextAndNameTheMonthOnItsFirstDay() {
        // A day with no festival or term shows only its lunar day text, while the first day of a
        // lunar month shows the month name instead.
        assertEquals(List.of("三十"), lines(2026, 3, 18));
        assertEquals(List.of("二月"), lines(2026, 3, 19));
        assertEquals(List.of("春分", "龙抬头"), lines(2026, 3, 20));
        assertEquals(List.of("清明"), lines(2026, 4, 5));
        assertTrue(lines(2026, 7, 1).contains("香港回归"));
        assertEquals(List.of("正月", "春节"), lines(2026, 2, 17));
    }
}
