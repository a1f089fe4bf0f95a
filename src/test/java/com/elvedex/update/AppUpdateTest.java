/*
 * Drives AppUpdate end to end against LocalServer: offer registers an update.json answer, and
 * check installs a callback that counts onOpend and onClosed and starts checkUpdate on a
 * BaseActivity. Each test then inspects the dialog, toasts, stored SaveData values and started
 * intents. setUp serves the APK bytes at /app.apk, resets the AppUpdate singleton by reflection
 * and stores install_time as now, so each test starts from a just-installed state. The direct flag
 * passed to checkUpdate decides whether an optional offer is shown that soon after install.
 */
package com.elvedex.update;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvedex.common.SaveData;
import com.elvedex.common.StringHelper;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.testing.LocalServer;

import java.lang.reflect.Field;
import java.security.MessageDigest;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.norbelix.module.customizedUI.R;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The bytes served as the download; an offer must carry their MD5 digest to count as matching.
     */
    private static final byte[] APK = "not really an apk".getBytes();
    private LocalServer local;
    private BaseActivity activity;
    /**
     * Counted by the callback that check installs and polled through waitFor.
     */
    private int opened;
    private int closed;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // a new process for each test: the update chain is built again with this test's folders
        Field instance = AppUpdate.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SaveData.open(RuntimeEnvironment.getApplication(), "HY_CALENDAR_CACHE");
        // as the app stores it at its first start
        SaveData.putLong("install_time", System.currentTimeMillis());
        // A Buffer body serves the bytes exactly as given rather than as text.
        local.answer("/app.apk", new MockResponse().setBody(new okio.Buffer().write(APK)));
    }

    @After
    public void tearDown() throws Exception {
        local.shutdown();
    }

    private void offer(boolean force, String versionName, String md5) {
        // The JSON is built by hand: force is written as a JSON boolean, versionCode "4" is a
        // string, and the desc lines become the dialog message joined by newlines.
        local.answer("/wnl/api/update.json", "{\"open\":\"1\",\"forceUpdate\":" + force + ",\"url\":\"" + local.url("/app.apk")
                + "\",\"versionCode\":\"4\",\"versionName\":\"" + versionName + "\",\"md5\":\"" + md5
                + "\",\"desc\":[\"修复问题\",\"新增黄历\"]}");
    }

    private void check(boolean direct) {
        // Each call replaces the callback on the same AppUpdate instance, and the key, user id and
        // token are fixed placeholder strings.
        AppUpdate.instance().setCallback(new AppUpdate.Callback() {
            @Override
            public void onOpend(int what) {
                opened++;
            }

            @Override
            public void onClosed(int what) {
                closed++;
            }
        }).checkUpdate("noAppKey", "noUserId", "noToken", direct, activity);
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait, because
        // getNextStartedActivity removes it from the queue.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptedUpdateDownloadsChecksMd5AndInstalls() throws Exception {
        // The hex digest of APK makes the check after download pass.
        offer(false, "1.2.0", StringHelper.byteArrayToHex(MessageDigest.getInstance("MD5").digest(APK)));
        check(true);
        waitFor(() -> opened == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("升级提示", text(dialog, R.id.tv_title));
        assertEquals("修复问题\n新增黄历", text(dialog, R.id.tv_message));
        assertEquals("立即升级", text(dialog, R.id.btn_positive));

        // After the click the dialog closes and a toast is shown. Once the download and MD5 check
        // finish, an ACTION_VIEW intent for a package archive arrives through the file provider's
        // content URI, whose path ends in the version name, with read permission granted.
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent install = nextStarted();
        assertFalse(dialog.isShowing());
        assertEquals("下载中，请稍候", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.brivetec.hycalendar.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/1.2.0.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void wrongMd5OpensTheDownloadAddressInABrowser() throws Exception {
        // When the check fails after download, the same click opens the download URL itself with
        // ACTION_VIEW instead of an install intent.
        offer(false, "1.2.1", "00000000000000000000000000000000");
        check(true);
        waitFor(() -> opened == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent browse = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(local.url("/app.apk"), browse.getDataString());
    }

    @Test
    public void laterStoresTheRefusalAndAForcedUpdateCannotBeRefused() throws Exception {
        // An optional offer is cancelable, and refusing it stores a positive not_install time; the
        // later forced offer still opens a new dialog that hides the negative button and cannot be
        // cancelled.
        offer(false, "1.2.2", "0");
        check(true);
        waitFor(() -> opened == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("暂不升级", text(dialog, R.id.btn_negative));
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SaveData.getLong("not_install", 0L) > 0L);

        offer(true, "1.2.2", "0");
        // direct false, which keeps an optional offer hidden in
        // optionalUpdateWaitsADayAfterInstall, does not stop a forced one.
        check(false);
        waitFor(() -> opened == 2);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced != dialog && forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_negative).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void optionalUpdateWaitsADayAfterInstall() throws Exception {
        offer(false, "1.2.3", "0");
        check(false);
        // The wait shows the request was made; the sleep and idle then give a dialog time to
        // appear before the test asserts that none did and that no callback ran.
        waitFor(() -> local.server.getRequestCount() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, opened + closed);
    }

    @Test
    public void noUpdateServerErrorOrFailureClose() throws Exception {
        // An answer without a newer version closes without a dialog.
        local.answer("/wnl/api/update.json", "{\"open\":\"1\",\"url\":\"" + local.url("/app.apk") + "\",\"versionCode\":\"3\"}");
        check(true);
        waitFor(() -> closed == 1);
        // A 500 closes and shows the server-error toast; a body that is not JSON closes too, and
        // none of the three opens a dialog.
        local.answer("/wnl/api/update.json", new MockResponse().setResponseCode(500));
        check(true);
        waitFor(() -> closed == 2);
        assertEquals("服务器开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());
        local.answer("/wnl/api/update.json", "{not json");
        check(true);
        waitFor(() -> closed == 3);
        assertEquals(0, opened);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
