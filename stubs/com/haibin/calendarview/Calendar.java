/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served): one day of the
 * month grid with its lunar texts, festivals and scheme, written from the project's callers.
 */
package com.haibin.calendarview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * One day, with month 1-12. Equality and hashCode use only year, month and day. differ counts days
 * between UTC midnights, so a daylight-saving hour cannot change the count.
 */
public final class Calendar implements Serializable {
    private int year;
    /**
     * 1-12
     */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean weekend;
    private String lunar;
    private String solarTerm;
    private String traditionFestival;
    private String gregorianFestival;
    private Calendar lunarCalendar;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    /**
     * The text under the day number: solar term, festival, or the lunar day
     */
    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    /**
     * The same day in the lunar calendar: year, month 1-12 and day
     */
    public Calendar getLunarCalendar() {
        return lunarCalendar;
    }

    public void setLunarCalendar(Calendar lunarCalendar) {
        this.lunarCalendar = lunarCalendar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * Only the scheme text counts here; the library also counts a non-empty list of schemes, which
     * this stub lacks.
     */
    public boolean hasScheme() {
        return !TextUtils.isEmpty(scheme);
    }

    /**
     * Local midnight of this day
     */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Days from other to this day: positive when this day is later
     */
    public int differ(Calendar other) {
        return (int) (epochDay() - other.epochDay());
    }

    private long epochDay() {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis() / (24 * 60 * 60 * 1000L);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * Gives unpadded text such as 2024-3-5, where the library gives 20240305. CalendarView keys
     * its schemes by this text.
     */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
