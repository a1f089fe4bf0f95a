/*
 * Immutable line of text with a colour, created through the static factory.
 */
package com.hy.custom.entity;

/**
 * 日期下方的一行文字及其颜色
 */
public class LineEntity {
    private final String name;
    private final int color;

    private LineEntity(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public static LineEntity create(String name, int color) {
        return new LineEntity(name, color);
    }

    public String getName() {
        return name;
    }
}
