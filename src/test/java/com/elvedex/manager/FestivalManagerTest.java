/*
 * Checks, under Robolectric, that the bundled calendar database is copied into the app's database
 * folder once, and again after it is deleted, and that festivals are found for solar and lunar
 * dates. Before each test, newProcess waits until no thread is running AssetsDatabaseManager code.
 * It then clears the mInstance fields of AssetsDatabaseManager and FestivalManager by reflection,
 * so each test builds fresh singletons as a new process would. names turns a date into the list of
 * festival names that FestivalManager returns for it.
 */
package com.elvedex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvedex.entity.FestivalEntity;
import com.elvedex.viewmodule.logback.HyLogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FestivalManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        // the application's own start copies the database on a thread of its own: let it finish
        for (int i = 0; i < 100 && copying(); i++) {
            Thread.sleep(50);
        }
        // Setting the static mInstance fields to null makes the next getManager or create call
        // build a new object; the field name must match the production classes or getDeclaredField
        // throws NoSuchFieldException.
        for (Class<?> singleton : new Class<?>[]{AssetsDatabaseManager.class, FestivalManager.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Returns true as soon as any live thread has a frame whose class name is exactly
     * AssetsDatabaseManager; frames of its nested or anonymous classes carry different names and
     * do not count.
     */
    private static boolean copying() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(AssetsDatabaseManager.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> names(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month - 1 turns the human month 10 into
        // Calendar.OCTOBER; hour and minute keep the current time.
        calendar.set(year, month - 1, day);
        List<String> names = new ArrayList<>();
        for (FestivalEntity festival : FestivalManager.create().getFestival(calendar)) {
            names.add(festival.getName());
        }
        return names;
    }

    @Test
    public void assetDatabaseIsCopiedOnceAndAgainWhenDeleted() throws Exception {
        // The test relies on initAssertDB leaving an existing file alone: after one byte is
        // appended, a second call keeps size + 1, while deleting the file makes it copy the asset
        // back at its first size.
        File db = app.getDatabasePath("calendar.db");
        assertTrue(AssetsDatabaseManager.getManager().initAssertDB("calendar.db"));
        long size = db.length();
        assertTrue(size > 0);
        // Append mode adds one zero byte without truncating, which gives a changed file that an
        // overwrite would undo.
        try (FileOutputStream out = new FileOutputStream(db, true)) {
            out.write(0);
        }
        assertTrue(AssetsDatabaseManager.getManager().initAssertDB("calendar.db"));
        assertEquals(size + 1, db.length());
        assertTrue(db.delete());
        assertTrue(AssetsDatabaseManager.getManager().initAssertDB("calendar.db"));
        assertEquals(size, db.length());
    }

    @Test
    public void festivalsBySolarAndLunarDate() {
        AssetsDatabaseManager.getManager().initAssertDB("calendar.db");
        // The first lookup is a fixed solar date, the next two depend on the lunar calendar, and
        // the last expects an empty list rather than null.
        assertEquals(List.of("国庆节"), names(2026, 10, 1));
        assertEquals(List.of("春节"), names(2026, 2, 17));
        assertEquals(List.of("中秋节"), names(2026, 9, 25));
        assertEquals(List.of(), names(2026, 3, 10));

        // The log check passes if any trimmed message under the FestivalManager tag ends with "] -
        // festival", so whatever prefix the log layout adds before the bracket is not checked.
        HyLogManager.initLogBack();
        FestivalManager.create().test();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FestivalManager")) {
            logged |= item.msg.trim().endsWith("] - festival");
        }
        assertTrue(logged);
    }
}
