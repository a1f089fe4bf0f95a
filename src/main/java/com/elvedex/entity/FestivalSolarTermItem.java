/*
 * Mutable holder for a solar term's id, name and date.
 */
package com.elvedex.entity;

import java.util.Calendar;

/**
 * 节气：名称、编号(1001-1024)和公历日期
 */
public class FestivalSolarTermItem {
    private int id;
    private String name;
    private Calendar calendar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        // Stores the given Calendar object itself, so later changes to that object also change
        // this item.
        this.calendar = calendar;
    }
}
