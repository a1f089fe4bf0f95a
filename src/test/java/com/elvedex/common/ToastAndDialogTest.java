/*
 * Tests small UI helpers. ToastCompat keeps one toast in a static weak reference and reuses it on
 * later calls, including a first call from a worker thread that takes effect on the main looper.
 * ActivityUtils.showTip shows a toast from either thread. TelephoneReminder shows an alert whose
 * message holds the number and closes on the positive button. ApkEditorLoader.checkApkExist looks
 * packages up in the package manager.
 */
package com.elvedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.brasarel.project.ApkEditorLoader;
import com.elvedex.common.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastAndDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toastCompatReusesOneToastMadeFromAnyThread() throws Exception {
        // Clearing the static cache by reflection makes the first call build a new toast, whatever
        // earlier tests left behind.
        Field cached = ToastCompat.class.getDeclaredField("weakReference");
        cached.setAccessible(true);
        cached.set(null, null);
        Thread worker = new Thread(() -> ToastCompat.show(context, "first", Toast.LENGTH_SHORT));
        worker.start();
        worker.join();
        // The worker thread's call only takes effect once the main looper runs the work it posted.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        ToastCompat.show(context, "second", Toast.LENGTH_LONG);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is the same object, so the second call changed text and duration on the cached
        // toast instead of making a new one.
        assertTrue(toast == ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void activityUtilsShowsTipsOnAndOffTheMainThread() throws Exception {
        // On the main thread the tip shows at once, without idling the looper.
        ActivityUtils.showTip("on main", false);
        assertEquals("on main", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(Activity.class).setup();
        // Off the main thread the tip only appears after the main looper is idled.
        Thread worker = new Thread(() -> ActivityUtils.showTip("from worker", false));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telephoneReminderShowsTheNumberAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephoneReminder.showTelephone(activity, "13800000000");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message contains the number wrapped in parentheses.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("(13800000000)"));
        // Pressing the positive button and draining the looper dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void apkEditorLoaderChecksInstalledPackages() {
        assertTrue(ApkEditorLoader.checkApkExist(context, context.getPackageName()));
        assertFalse(ApkEditorLoader.checkApkExist(context, "com.example.absent"));
        // An empty name is reported absent, like an unknown package.
        assertFalse(ApkEditorLoader.checkApkExist(context, ""));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.present";
        // Registering a package in the shadow package manager turns the result to true, so the
        // check reads installed packages from the package manager.
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(ApkEditorLoader.checkApkExist(context, "com.example.present"));
    }
}
