/*
 * Checks AppUtils helpers on the Robolectric application context: clipboard writes, reading an
 * asset or raw resource into one string, and making and recursively deleting a cache directory.
 */
package com.elvedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clipboardKeepsOldTextForEmptyInput() {
        AppUtils.clipboard(context, "copied");
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Empty text leaves the clip from the previous call in place rather than clearing it.
        AppUtils.clipboard(context, "");
        assertEquals("copied", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void assetAndRawTextJoinLines() {
        // The asset comes back as one string with no newline, and a missing asset gives null
        // instead of an exception.
        String sky = AppUtils.getStringFromAssetFile(context, "weatherdesc.json");
        assertTrue(sky.startsWith("{") && sky.contains("\"CLEAR_DAY\": \"晴\""));
        assertFalse(sky.contains("\n"));
        assertNull(AppUtils.getStringFromAssetFile(context, "absent.json"));
        String huangli = AppUtils.getStringFromRawFile(context, cn.elvedex.localhuangli.R.raw.huangli);
        assertTrue(huangli.contains("\"1159\":{"));
        // Resource id 0 names no resource, and the helper returns null for it.
        assertNull(AppUtils.getStringFromRawFile(context, 0));
    }

    @Test
    public void deleteFileRemovesFoldersAndCacheDirIsMade() throws Exception {
        // getDiskCacheDir creates the directory named by its second argument and returns it.
        File cache = AppUtils.getDiskCacheDir(context, "img");
        assertTrue(cache.isDirectory());
        assertEquals("img", cache.getName());
        File sub = new File(cache, "sub");
        assertTrue(sub.mkdirs());
        File a = new File(cache, "a.txt");
        File b = new File(sub, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());
        // deleteFile removes the files in nested folders and then the folders themselves, up to
        // and including cache; a null path returns without throwing.
        AppUtils.deleteFile(cache.getPath());
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertFalse(sub.exists());
        assertFalse(cache.exists());
        AppUtils.deleteFile(null);
    }
}
