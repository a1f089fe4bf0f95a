/*
 * Robolectric tests for the home activity against a local HTTP stub. They cover tab switching and
 * the two-press back exit, the path from location to weather, the denied-permission toast, the
 * delayed update check and its cancellation, and fragment restoration after recreation. setUp
 * registers an update manifest and resets state that lives outside the activity. tearDown destroys
 * the activity if the test left it alive and then stops the server. Tests advance the main looper
 * explicitly with idle and idleFor.
 */
package com.brivetec.hycalendar;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvedex.location.gd.GDLocationService;
import com.elvedex.testing.LocalServer;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.hy.mainui.activitys.HomeActivity;
import com.hy.mainui.cache.Global;
import com.hy.mainui.fragments.CalendarDetailFragment;
import com.hy.mainui.fragments.CalendarFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.hycalendar.mainui.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private LocalServer local;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // The manifest's download URL points at the same stub server; open is "1" and versionCode
        // is "3".
        local.answer("/wnl/api/update.json", "{\"open\":\"1\",\"url\":\"" + local.url("/app.apk") + "\",\"versionCode\":\"3\"}");
        // a new location client for this test's application
        GDLocationService.getInstance().stop();
        // Global outlives each test, so weather left over from an earlier test would satisfy the
        // wait in the weather test.
        Global.create().setmWeather(null);
    }

    @After
    public void tearDown() throws Exception {
        // Every test calls start(), so controller is set here; tests that already destroyed the
        // activity skip this step.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        local.shutdown();
    }

    private HomeActivity start() {
        // setup() takes the activity to resumed, and idle then runs the main-thread work it
        // posted, such as fragment transactions.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Fragment fragment(String tag) {
        // Looks in the current activity, so it still works after recreate.
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabsFollowTheSelectedDateAndBackLeavesInTwoPresses() {
        HomeActivity home = start();
        Fragment calendar = fragment(CalendarFragment.TAG);
        assertTrue(calendar.isVisible());
        ((CalendarView) calendar.getView().findViewById(R.id.calendar_view)).scrollToCalendar(2024, 2, 10);

        // The calendar was scrolled to 2024-02-10, so the detail tab must show that date in its
        // title.
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = fragment(CalendarDetailFragment.TAG);
        assertTrue(detail.isVisible());
        assertFalse(calendar.isVisible());
        assertEquals("2024.2.10", ((TextView) detail.getView().findViewById(cn.norbelix.module.customizedUI.R.id.tv_title_center)).getText().toString());

        // The first back press returns from tab 1 to tab 0 without finishing the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(calendar.isVisible());

        // On tab 0 the next press only shows the exit toast, and the press after it finishes the
        // activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("墨过日历：再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void grantedLocationLeadsToTheWeatherRequest() throws Exception {
        // The weather path puts longitude first, matching the location set below; skycon is empty,
        // so no day gets a forecast.
        local.answer("/v2.5/121.5,31.2/weather.json", "{\"status\":\"ok\",\"result\":{\"daily\":{\"skycon\":[]}}}");
        Context app = RuntimeEnvironment.getApplication();
        // Grants both location permissions before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // The only location source offered is a last-known network location at 31.2, 121.5.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        start();
        // Polls because the weather response arrives off the main thread.
        waitFor(() -> Global.create().getmWeather() != null);
        // Checks that the stored weather carries a positive last time.
        assertTrue(Global.create().getmWeather().getLastTime() > 0);
    }

    @Test
    public void deniedLocationIsToldToTheUser() {
        HomeActivity home = start();
        // Takes the permission request the activity made at start and answers it with two denials.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未授予定位权限，将无法为您获取当地天气", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckTwoSecondsAfterStartFallsBackToBugly() throws Exception {
        start();
        // Advances 2 s of virtual time to reach the delayed update check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Polls until the latest BuglyUtil log mentions initUpdate, since the check's result
        // arrives off the main thread.
        waitFor(() -> !ShadowLog.getLogsForTag("BuglyUtil").isEmpty()
                && ShadowLog.getLogsForTag("BuglyUtil").get(ShadowLog.getLogsForTag("BuglyUtil").size() - 1).msg.contains("initUpdate"));
        assertTrue(ShadowLog.getLogsForTag("BuglyUtil").get(ShadowLog.getLogsForTag("BuglyUtil").size() - 1).msg.contains("initUpdate"));
    }

    @Test
    public void leavingWithinTwoSecondsCancelsTheUpdateCheck() {
        start();
        // The activity is destroyed before the 2 s delay, so once that time passes no AppUpdate
        // log may appear.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(ShadowLog.getLogsForTag("AppUpdate").isEmpty());
    }

    @Test
    public void recreationKeepsTheRestoredFragments() {
        HomeActivity home = start();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves the fragment state and restores it into a new activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one CalendarFragment must exist after restore, so restored fragments are not
        // added a second time.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CalendarFragment).count());
        // After recreation the calendar tab is visible again, even though tab 1 was selected
        // before.
        assertTrue(fragment(CalendarFragment.TAG).isVisible());
        assertFalse(fragment(CalendarDetailFragment.TAG).isVisible());
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Switching tabs must still work on the restored fragment instances.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(CalendarDetailFragment.TAG).isVisible());
        assertFalse(fragment(CalendarFragment.TAG).isVisible());
    }
}
