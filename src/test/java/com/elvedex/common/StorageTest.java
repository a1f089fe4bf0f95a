/*
 * Tests the preference wrappers. A SharedPrefAction that was never opened returns fixed fallbacks
 * instead of the caller's defaults for booleans, strings and ints, while its long getter returns
 * the default; its writes, removes and clear all fail. SaveData writes into whichever file name
 * open received, and SharedPrefUtil into its fixed saveDataGrobalFileName file. Both tests read
 * that file directly through the context to prove where values land, then check removeKey and
 * clear.
 */
package com.elvedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unopenedStoreFallsBackAsItsCommentsSay() {
        SharedPrefAction action = new SharedPrefAction();
        // With no store open, the boolean, string and int getters ignore the defaults given (true,
        // "def", 7) and return false, null and 0.
        assertFalse(action.getBoolean("k", true));
        assertNull(action.getString("k", "def"));
        assertEquals(0, action.getInt("k", 7));
        // Unlike the others, the long getter does return the caller's default, 9.
        assertEquals(Long.valueOf(9L), action.getLong("k", 9L));
        assertFalse(action.putString("k", "v"));
        assertFalse(action.removeKey("k"));
        assertFalse(action.clear());
    }

    @Test
    public void saveDataWritesToTheNamedFile() {
        SaveData.open(context, "TEST_STORE");
        assertTrue(SaveData.putBoolean("b", true));
        assertTrue(SaveData.putInt("i", 3));
        assertTrue(SaveData.putString("s", "v"));
        assertTrue(SaveData.putLong("l", 5L));
        assertTrue(SaveData.getBoolean("b", false));
        assertEquals(3, SaveData.getInt("i", 0));
        assertEquals("v", SaveData.getString("s", null));
        assertEquals(Long.valueOf(5L), SaveData.getLong("l", 0L));
        // Reading the file through the context confirms the value went into "TEST_STORE".
        assertEquals("v", context.getSharedPreferences("TEST_STORE", Context.MODE_PRIVATE).getString("s", null));
        assertTrue(SaveData.removeKey("s"));
        // After removal the key is absent, so the given default "d" comes back.
        assertEquals("d", SaveData.getString("s", "d"));
        assertTrue(SaveData.clear());
        // After clear the int key is gone too, so the default 0 is returned.
        assertEquals(0, SaveData.getInt("i", 0));
    }

    @Test
    public void sharedPrefUtilUsesItsFixedFile() {
        SharedPrefUtil.open(context);
        assertTrue(SharedPrefUtil.putString("name", "x"));
        assertTrue(SharedPrefUtil.putInt("n", 2));
        assertTrue(SharedPrefUtil.putBoolean("f", true));
        assertEquals("x", context.getSharedPreferences(SharedPrefUtil.saveDataGrobalFileName, Context.MODE_PRIVATE).getString("name", null));
        assertEquals(2, SharedPrefUtil.getInt("n", 0));
        assertTrue(SharedPrefUtil.getBoolean("f", false));
        assertTrue(SharedPrefUtil.removeKey("name"));
        assertNull(SharedPrefUtil.getString("name", null));
        assertTrue(SharedPrefUtil.clear());
        assertFalse(SharedPrefUtil.getBoolean("f", false));
    }
}
