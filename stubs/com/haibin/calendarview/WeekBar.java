/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served): the row of week day
 * labels above the month. weekStart: 1 Sunday, 2 Monday, any other value Saturday.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        // Empty here; the library's WeekBar inflates seven week day labels.
        setOrientation(HORIZONTAL);
    }

    /**
     * A day was selected, by a touch when isClick
     */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /**
     * The label index, 0-6, of the day's week day
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int dayOfWeek = date.get(java.util.Calendar.DAY_OF_WEEK);
        if (weekStart == 1) {
            return dayOfWeek - 1;
        } else if (weekStart == 2) {
            return dayOfWeek == java.util.Calendar.SUNDAY ? 6 : dayOfWeek - 2;
        }
        return dayOfWeek == java.util.Calendar.SATURDAY ? 0 : dayOfWeek;
    }
}
