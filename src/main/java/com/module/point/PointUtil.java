/*
 * Starts StatService automatic tracing (Baidu Mobile Statistics) for the given Application;
 * HyApplication calls this from onCreate.
 */
package com.module.point;

import android.app.Application;

import com.baidu.mobstat.StatService;

/**
 * 数据统计工具
 */
public class PointUtil {

    /**
     * 启动插装，一般在Application中执行
     */
    public static void start(Application app) {
        StatService.autoTrace(app);
    }
}
