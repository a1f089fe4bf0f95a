/*
 * Checks the application's startup under Robolectric. The first start has already run when the
 * test begins, so storage is open, an install time is stored and each API has its base URL. The
 * test then acts out a later process start: it stores a user, clears the database manager's
 * singleton, deletes the copied database and calls onCreate again. It waits for the background
 * work to recreate the database and load the user, then looks for the birthday line in today's
 * festivals.
 */
package com.brivetec.hycalendar;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvedex.caiyundata.CaiYunApi;
import com.elvedex.common.SaveData;
import com.elvedex.data.CalendarApi;
import com.elvedex.entitys.User;
import com.elvedex.manager.AssetsDatabaseManager;
import com.elvedex.rpc.RPCApiFactory;
import com.elvedex.update.UpdateApi;
import com.google.gson.Gson;
import com.hy.custom.CalendarViewUtil;
import com.hy.custom.entity.LineEntity;
import com.hy.mainui.cache.Global;
import com.hy.mainui.utils.CalendarUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HyApplicationTest {

    @Test
    public void startOpensStorageRegistersApisCopiesTheDatabaseAndLoadsTheUser() throws Exception {
        HyApplication app = (HyApplication) RuntimeEnvironment.getApplication();
        // A true result shows SaveData was opened during the application's start, since writes to
        // an unopened store fail.
        assertTrue(SaveData.putString("opened", "yes"));
        long installTime = SaveData.getLong("install_time", 0L);
        assertTrue(installTime > 0);
        assertEquals("http://www.calendar-service.example/", RPCApiFactory.getBaseUrl(CalendarApi.class));
        assertEquals("http://www.weather-service.example/", RPCApiFactory.getBaseUrl(CaiYunApi.class));
        assertEquals("https://www.updates.example", RPCApiFactory.getBaseUrl(UpdateApi.class));

        // a later start of a new process: the saved user comes back and install_time stays
        Calendar today = Calendar.getInstance();
        // The user is stored with today's time, so the festival lookup for today below can find
        // the birthday line.
        SaveData.putString("cacheuser", new Gson().toJson(new User("小明", today.getTimeInMillis(), true, true)));
        // Resetting the private static mInstance by reflection makes the next start build a new
        // manager, so the database copy runs again.
        Field manager = AssetsDatabaseManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        File db = app.getDatabasePath("calendar.db");
        db.delete();
        // The short pause gives the second start a later clock, so an overwritten install_time
        // would differ from the first.
        Thread.sleep(5);
        app.onCreate();
        assertEquals(installTime, (long) SaveData.getLong("install_time", 0L));
        // waitFor polls until the asynchronous copy and user load have both finished.
        waitFor(() -> db.exists() && Global.create().getmUser() != null && "小明".equals(Global.create().getmUser().getName()));
        assertTrue(db.length() > 0);

        boolean birthday = false;
        for (LineEntity line : CalendarViewUtil.getFestival(CalendarUtil.convert(today))) {
            birthday |= "生日".equals(line.getName());
        }
        assertTrue(birthday);
        // Global is a static holder, so the user is cleared for the tests that follow.
        Global.create().setmUser(null);
    }
}
