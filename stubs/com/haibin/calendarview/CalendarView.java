/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served): a month calendar
 * that hosts one MonthView subclass under one WeekBar subclass, both given by class, with the week
 * starting on Sunday. It keeps the selected day and the schemes, and moves between months.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar. showMonth rebuilds the grid, and every selection passes through select, which
 * shows the day's month, takes the grid's copy of the day, then tells the week bar and the
 * listeners. The week always starts on Sunday here, while the library lets the start day be set.
 */
public class CalendarView extends LinearLayout {
    private static final int WEEK_START = 1;

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private MonthView mMonthView;
    private WeekBar mWeekBar;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds the week bar and the month view from their classes and selects today
     */
    public void setup(Class<? extends MonthView> monthViewClass, Class<? extends WeekBar> weekBarClass) {
        try {
            mWeekBar = weekBarClass.getConstructor(Context.class).newInstance(getContext());
            mMonthView = monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("MonthView and WeekBar need a (Context) constructor", e);
        }
        mMonthView.mParent = this;
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(WEEK_START);
        scrollToCurrent();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    int getItemHeight() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the marked days; each carries its scheme text and colour
     */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        for (Calendar scheme : schemes) {
            mSchemes.put(scheme.toString(), scheme);
        }
        showMonth(mYear, mMonth);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * The previous month, on its first day or on today
     */
    public void scrollToPre() {
        scrollToMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext() {
        scrollToMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    private void scrollToMonth(int year, int month) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month) {
            scrollToCurrent();
        } else {
            scrollToCalendar(year, month, 1);
        }
    }

    void select(Calendar calendar, boolean isClick) {
        boolean monthChanged = calendar.getYear() != mYear || calendar.getMonth() != mMonth;
        if (monthChanged) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        // the day as the grid shows it, with its flags for the shown month
        calendar = mMonthView.mItems.get(mMonthView.mItems.indexOf(calendar));
        mSelected = calendar;
        mMonthView.mSelected = calendar;
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
        mMonthView.invalidate();
        mWeekBar.onDateSelected(calendar, WEEK_START, isClick);
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // Only the weeks the month touches are built, four to six rows, where the library's
        // default mode always shows six. Example: a month starting on Wednesday (4) gets offset 3,
        // and 31 days make 34 cells, rounded up to 35.
        int offset = (date.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7;
        int days = offset + date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        date.add(java.util.Calendar.DATE, -offset);
        mMonthView.mItems.clear();
        for (int i = 0; i < (days + 6) / 7 * 7; i++) {
            Calendar calendar = day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                    date.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getMonth() == month);
            mMonthView.mItems.add(calendar);
            date.add(java.util.Calendar.DATE, 1);
        }
        mMonthView.requestLayout();
        mMonthView.invalidate();
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        int dayOfWeek = date.get(java.util.Calendar.DAY_OF_WEEK);
        calendar.setWeekend(dayOfWeek == java.util.Calendar.SATURDAY || dayOfWeek == java.util.Calendar.SUNDAY);
        java.util.Calendar today = java.util.Calendar.getInstance();
        calendar.setCurrentDay(today.get(java.util.Calendar.YEAR) == year
                && today.get(java.util.Calendar.MONTH) + 1 == month && today.get(java.util.Calendar.DAY_OF_MONTH) == day);
        Calendar scheme = mSchemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        LunarCalendar.setupLunarCalendar(calendar);
        return calendar;
    }
}
