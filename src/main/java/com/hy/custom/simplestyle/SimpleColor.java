/*
 * Fully opaque ARGB colour constants for the text lines under dates.
 */
package com.hy.custom.simplestyle;

/**
 * 日期文字行的颜色：红色为节气、生日，绿色为节日
 */
public class SimpleColor {
    public static final int lineRed = 0xffAF2D2D;
    public static final int lineGreen = 0xff54A154;
}
