/*
 * Looks up festival records for a calendar day in a greenDAO database named by
 * DBConstants.ASSERT_DB. A double-checked-locking singleton opens the writable database once and
 * shares its DaoSession and FestivalEntityDao. getFestival turns a Calendar into a solar month and
 * day and, through LunarHelper, a lunar month and day. It returns rows that match the solar date
 * with Lunar=0 or the lunar date with Lunar=1. test only logs the names of the database's tables.
 */
package com.elvedex.manager;

import android.database.Cursor;

import com.elvedex.DBConstants;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.entity.DaoMaster;
import com.elvedex.entity.DaoSession;
import com.elvedex.entity.FestivalEntity;
import com.elvedex.entity.FestivalEntityDao;
import com.elvedex.lunar.LunarHelper;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FestivalManager {
    /**
     * volatile makes the unsynchronized first check in create() see a fully constructed instance.
     */
    private static volatile FestivalManager mInstance = null;
    Logger mLogger = LoggerFactory.getLogger("FestivalManager");
    private DaoMaster.DevOpenHelper mHelper;
    private Database db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private FestivalEntityDao mFestivalEntityDao;

    private FestivalManager() {
        mHelper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DBConstants.ASSERT_DB);
        db = mHelper.getWritableDb();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        mFestivalEntityDao = mDaoSession.getFestivalEntityDao();
    }

    public final static FestivalManager create() {
        //当第一次进入判断instance是否为空，为空才进入下一步，不为空直接返回
        if (null == mInstance) {
            synchronized (FestivalManager.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // build only one manager.
                if (null == mInstance) {
                    mInstance = new FestivalManager();
                }
            }
        }
        return mInstance;
    }

    public void test(){
        mLogger.info("test db");

        String sql = "select name from sqlite_master where type='table' order by name";
        // The cursor is closed after the loop so its resources are released.
        Cursor cursor = db.rawQuery(sql,null);

        while (cursor.moveToNext()){
            String name = cursor.getString(0);
            mLogger.info(name);
        }
        cursor.close();
    }

    //获取节假日详细信息
    public List<FestivalEntity> getFestival(Calendar c){
        int year = c.get(Calendar.YEAR);
        //月份要加1
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DAY_OF_MONTH);

        //获取农历
        int[] correctLunar = LunarHelper.calculateLunarDate(c);
        // Lunar=0 marks rows keyed by solar month and day; Lunar=1 marks rows keyed by lunar month
        // and day.
        Integer lunarFlag = 0;
        // The lunar query is used only when LunarHelper returns at least four values, read here as
        // index 1 for month and index 2 for day.
        if (correctLunar != null && correctLunar.length >= 4) {
            int lunarMonth = correctLunar[1];
            int lunarDate = correctLunar[2];

            // Match either the solar festival or the lunar festival for this day
            QueryBuilder<FestivalEntity> queryBuilder = mFestivalEntityDao.queryBuilder();

            // Matches rows for either date. Example: if a day's solar date is 10/1 and its lunar
            // date is 8/15, rows (10,1,0) and (8,15,1) are both returned.
            return queryBuilder.whereOr(
                    queryBuilder.and(FestivalEntityDao.Properties.Month.eq(month),
                            FestivalEntityDao.Properties.Date.eq(date), FestivalEntityDao.Properties.Lunar.eq(lunarFlag)),
                    queryBuilder.and(FestivalEntityDao.Properties.Month.eq(lunarMonth),
                            FestivalEntityDao.Properties.Date.eq(lunarDate), FestivalEntityDao.Properties.Lunar.eq(1))).
                    build().list();
        }

        // Without a usable lunar date, only solar festivals (Lunar=0) for this month and day are
        // returned.
        return mFestivalEntityDao.queryBuilder().where(
                FestivalEntityDao.Properties.Month.eq(month),
                FestivalEntityDao.Properties.Date.eq(date),
                FestivalEntityDao.Properties.Lunar.eq(lunarFlag)
        ).build().list();
    }

}
