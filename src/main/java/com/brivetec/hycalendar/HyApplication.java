/*
 * Application subclass that sets up process-wide services at startup. A static block installs the
 * default pull-to-refresh header for every SmartRefreshLayout. onCreate opens the key-value store
 * first, then starts logging, the RPC clients, statistics and crash reporting. It then records the
 * first-launch time and registers a birthday check for the calendar view. The bundled database is
 * prepared on a background thread, so onCreate does not wait for it.
 */
package com.brivetec.hycalendar;

import android.content.Context;

import cn.norbelix.module.bugly.BuglyUtil;

import com.haibin.calendarview.Calendar;
import com.hy.custom.CalendarViewUtil;
import com.hy.mainui.cache.Global;
import com.hy.mainui.utils.CalendarUtil;
import com.elvedex.DBConstants;
import com.elvedex.caiyundata.CaiYunRPCManager;
import com.elvedex.common.SaveData;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.data.CalendarRPCManager;
import com.elvedex.entitys.User;
import com.elvedex.manager.AssetsDatabaseManager;
import com.elvedex.update.UpdateRPCManager;
import com.elvedex.viewmodule.logback.HyLogManager;
import com.module.point.PointUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 日历的APP工程
 */

public class HyApplication extends BaseApplication {
    static {//设置全局的Header构建器
        // Runs once when the class loads, before any refresh layout exists, so each layout gets a
        // ClassicsHeader with transparent and white as its colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The store must be open before the SaveData read and write further down.
        initCache();
        HyLogManager.initLogBack();
        threadRun();
        CaiYunRPCManager.initRPCApi();
        CalendarRPCManager.initRPCApi();
        Global.create().init();
        UpdateRPCManager.initRPCApi();
        PointUtil.start(this);
        BuglyUtil.init(this);
        // A stored value of zero, or no value, means no time was saved yet; later launches keep
        // the first value.
        if (SaveData.getLong("install_time", 0L) == 0L) {
            SaveData.putLong("install_time", System.currentTimeMillis());
        }
        initBirthDayHeler();

    }

    private void initBirthDayHeler() {
        CalendarViewUtil.initBirthDayHelper(new CalendarViewUtil.BirthDayHelper() {
            @Override
            public boolean isBirthday(Calendar calendar) {
                // Without a loaded user, no day counts as a birthday.
                User mUser = Global.create().getmUser();
                if (mUser == null) {
                    return false;
                }
                boolean isBirthday = CalendarUtil.isBirthday(mUser, calendar.getTimeInMillis());
                return isBirthday;
            }
        });
    }

    /**
     * 初始化存储
     */
    private void initCache() {
        SaveData.open(this, "HY_CALENDAR_CACHE");
    }

    private void threadRun() {
        new Thread() {
            @Override
            public void run() {
                AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
                mg.initAssertDB(DBConstants.ASSERT_DB);
            }
        }.start();
    }

}
