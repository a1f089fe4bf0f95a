/*
 * Plain row object for the festival table; FestivalEntityDao fills it through the full constructor
 * or through the setters.
 */
package com.elvedex.entity;

/**
 * Entity mapped to table "festival": a festival on a solar (lunar = 0) or lunar (lunar = 1)
 * month and date.
 */
public class FestivalEntity {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id here.
     */
    private Long id;
    private String name;
    /**
     * month, date and lunar map to NOT NULL columns, so they are never null and start at 0 in a
     * new entity.
     */
    private int month;
    private int date;
    private int lunar;

    public FestivalEntity() {
    }

    public FestivalEntity(Long id, String name, int month, int date, int lunar) {
        this.id = id;
        this.name = name;
        this.month = month;
        this.date = date;
        this.lunar = lunar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getLunar() {
        return lunar;
    }

    public void setLunar(int lunar) {
        this.lunar = lunar;
    }
}
