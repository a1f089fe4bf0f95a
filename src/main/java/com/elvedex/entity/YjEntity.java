/*
 * Read-only holder for one day's code, yi and ji strings, set once in the constructor and with no
 * setters.
 */
package com.elvedex.entity;

/**
 * 某一天的宜忌，各项以"."分隔
 */
public class YjEntity {
    private String code;
    private String yi;
    private String ji;

    public YjEntity(String code, String yi, String ji) {
        this.code = code;
        this.yi = yi;
        this.ji = ji;
    }

    public String getCode() {
        return code;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }
}
