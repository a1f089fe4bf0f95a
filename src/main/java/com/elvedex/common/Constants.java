/*
 * Global constants: weekday labels and a mutable update flag, both static and shared across the
 * whole app.
 */
package com.elvedex.common;

public class Constants {
    /**
     * 按Calendar.DAY_OF_WEEK(星期日为1)取值，下标0不用
     */
    public static final String[] weekArry = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 最近一次升级检查是否有新版本
     */
    public static boolean needUpdate = false;
}
