/*
 * Runs the real HomeActivity against a LocalServer that serves fixed JSON for given paths, and
 * checks the CalendarFragment it holds under its tag. The tests cover grid selection and paging,
 * and holiday badges from the server and then from the stored copy. They also cover the yi/ji and
 * festival rows, the weather line after a location event, and the fortune form. Server answers
 * arrive asynchronously, so checks on them use waitFor. start can rebuild the activity to test
 * what survives a restart.
 */
package com.hy.mainui.fragments;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.elvedex.common.SaveData;
import com.elvedex.entitys.User;
import com.elvedex.location.HyLocation;
import com.elvedex.testing.LocalServer;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hy.mainui.activitys.HomeActivity;
import com.hy.mainui.cache.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.hycalendar.mainui.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Holidays for 2026: 02-17 is a rest day and 02-14 a work day. 02-28 is on both lists, and 班
     * is expected for it.
     */
    private static final String XIUBAN = "{\"code\":\"0\",\"data\":{\"version\":\"20261201\",\"years\":[{\"year\":\"2026\","
            + "\"xiu\":[\"2026-02-17\",\"2026-02-28\"],\"ban\":[\"2026-02-14\",\"2026-02-28\"]}]}}";
    private LocalServer local;
    private ActivityController<HomeActivity> controller;
    private CalendarFragment fragment;
    private CalendarView calendarView;

    @Before
    public void setUp() throws Exception {
        // The answer is registered before start, so the activity's first request can already find
        // it.
        local = new LocalServer();
        local.answer("/wnl/api/xiuban.json", XIUBAN);
        start();
    }

    /**
     * Builds and sets up HomeActivity, runs posted main-looper work, then looks up the fragment
     * and its CalendarView. It is called again after a restart.
     */
    private void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CalendarFragment) controller.get().getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        calendarView = fragment.getView().findViewById(R.id.calendar_view);
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        local.shutdown();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static long millis(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Scrolls to the date and returns the calendar the view then reports as selected, which
     * carries the lunar text, solar term and scheme.
     */
    private Calendar select(int year, int month, int day) {
        calendarView.scrollToCalendar(year, month, day);
        return calendarView.getSelectedCalendar();
    }

    /**
     * A child is either a TextView itself or an item holding a tv_jieri TextView.
     */
    private List<String> texts(int id) {
        ViewGroup group = fragment.getView().findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(((TextView) (child instanceof TextView ? child : child.findViewById(cn.norbelix.module.customizedUI.R.id.tv_jieri))).getText().toString());
        }
        return texts;
    }

    @Test
    public void monthGridSelectsByTouchAndMoves() {
        Calendar newYear = select(2026, 2, 17);
        assertEquals("2026年2月", text(R.id.tv_month));
        assertEquals("春节", newYear.getLunar());
        assertEquals(1, newYear.getLunarCalendar().getMonth());
        assertEquals("立春", select(2026, 2, 4).getSolarTerm());
        assertEquals("小年", select(2026, 2, 10).getLunar());
        assertEquals("廿五", select(2026, 2, 12).getLunar());

        // February 2026 starts on a Sunday: the second row's fourth cell is the 11th
        shadowOf(Looper.getMainLooper()).idle();
        View month = calendarView.getChildAt(1);
        // x is the middle of column 3 (3.5 widths). y is the middle of row 1, with the grid split
        // into 4 rows because February 2026's 28 days fill exactly four weeks.
        float x = month.getWidth() / 7f * 3.5f;
        float y = month.getHeight() / 4f * 1.5f;
        // A down and an up at the same point 50 ms apart make a tap.
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(millis(2026, 2, 11), fragment.getSelectedDate());

        // Paging back selects January 1, the first day of the shown month. Two pages forward land
        // on March.
        fragment.getView().findViewById(R.id.tv_pre_month).performClick();
        assertEquals("2026年1月", text(R.id.tv_month));
        assertEquals(millis(2026, 1, 1), fragment.getSelectedDate());
        fragment.getView().findViewById(R.id.tv_next_month).performClick();
        fragment.getView().findViewById(R.id.tv_next_month).performClick();
        assertEquals("2026年3月", text(R.id.tv_month));
    }

    @Test
    public void holidayBadgesFromTheServerAndFromTheCache() throws Exception {
        // The first badge comes from the server asynchronously, so the check waits. 02-16 is on
        // neither list and gets no scheme.
        waitFor(() -> "假".equals(select(2026, 2, 17).getScheme()));
        assertEquals("班", select(2026, 2, 14).getScheme());
        assertEquals("班", select(2026, 2, 28).getScheme());
        assertFalse(select(2026, 2, 16).hasScheme());
        // Waits until the response is stored under holidy_key in SaveData.
        waitFor(() -> SaveData.getString("holidy_key", null) != null);

        // With the server gone and the activity rebuilt, the 假 badge can only come from the stored
        // copy.
        local.shutdown();
        controller.pause().stop().destroy();
        start();
        assertEquals("假", select(2026, 2, 17).getScheme());
    }

    @Test
    public void yiJiAndFestivalsOfTheSelectedDayOpenTheDetailTab() {
        select(2024, 2, 10);
        // a 满 day, as on the day page
        assertEquals(List.of("祈福", "祭祀", "结亲", "开市", "交易"), texts(cn.norbelix.module.customizedUI.R.id.flowlayout_yi));
        assertEquals(List.of("服药", "求医", "栽种", "动土", "迁移"), texts(cn.norbelix.module.customizedUI.R.id.flowlayout_ji));
        select(2026, 10, 1);
        // 2026-10-01 lists only 国庆节 in the festival row.
        assertEquals(List.of("国庆节"), texts(cn.norbelix.module.customizedUI.R.id.ll_jie));

        // The detail link switches the home tabs to index 1 and hides this fragment.
        fragment.getView().findViewById(cn.norbelix.module.customizedUI.R.id.tv_yj_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(fragment.isHidden());
    }

    @Test
    public void weatherOfTheSelectedDayAfterALocation() throws Exception {
        // Dates are formatted as midnight at UTC+8 to fill the forecast's date fields, with today
        // and tomorrow as the two entries.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'00:00+08:00", Locale.US);
        String today = format.format(new Date());
        String tomorrow = format.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        // The path carries longitude and latitude, 116.4 and 39.9, matching the location posted
        // below.
        local.answer("/v2.5/116.4,39.9/weather.json", "{\"status\":\"ok\",\"result\":{\"daily\":{"
                + "\"skycon\":[{\"date\":\"" + today + "\",\"value\":\"CLEAR_DAY\"},{\"date\":\"" + tomorrow + "\",\"value\":\"CLOUDY\"}],"
                + "\"skycon_08h_20h\":[{\"value\":\"CLEAR_DAY\"},{\"value\":\"CLOUDY\"}],"
                + "\"skycon_20h_32h\":[{\"value\":\"PARTLY_CLOUDY_NIGHT\"},{\"value\":\"LIGHT_RAIN\"}],"
                + "\"temperature\":[{\"max\":12.0,\"min\":2.0},{\"max\":9.0,\"min\":1.0}]}}}");
        // Posting a location on the default EventBus is what leads to the weather request here.
        EventBus.getDefault().post(new HyLocation.Builder().latitude(39.9).longitude(116.4).build());
        TextView weather = fragment.getView().findViewById(R.id.tv_weather);
        waitFor(() -> weather.getVisibility() == View.VISIBLE);
        // Today is CLEAR_DAY by day and PARTLY_CLOUDY_NIGHT by night, expected as 晴转多云. The range
        // 2.0 to 12.0 is expected as 2~12°.
        assertEquals("晴转多云 2~12°", weather.getText().toString());
        assertNotNull(Global.create().getmWeather());

        // The weather line is hidden for a day outside the forecast.
        calendarView.scrollToCalendar(2020, 1, 1);
        assertEquals(View.GONE, weather.getVisibility());
    }

    @Test
    public void yunShiChecksTheFormStoresTheUserAndShowsTheSign() throws Exception {
        // With an empty form, the nickname is asked for first, then the birthday.
        View yunshi = fragment.getView().findViewById(R.id.btn_yunshi);
        yunshi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) fragment.getView().findViewById(R.id.et_nickname)).setText("小明");
        yunshi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择生日", ShadowToast.getTextOfLatestToast());

        fragment.getView().findViewById(R.id.tv_birthday).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(cn.norbelix.module.customizedUI.R.id.date_picker)).updateDate(1990, 1, 24);
        dialog.findViewById(cn.norbelix.module.customizedUI.R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1990-02-24", text(R.id.tv_birthday));
        // Ticking cb_lunar makes the birth date lunar, as isBirthGregorian false confirms below.
        fragment.getView().findViewById(R.id.cb_lunar).performClick();

        // The fortune path is today's year, then yyyyMMdd, and the answer holds the single sign
        // shuangyu.
        String path = new SimpleDateFormat("yyyy/yyyyMMdd", Locale.CHINA).format(new Date());
        local.answer("/wnl/api/yunshi/" + path + ".json", "{\"code\":\"0\",\"data\":{\"shuangyu\":{\"summary\":87,"
                + "\"love\":3,\"career\":3,\"money\":3,\"health\":3,\"color\":\"水晶\",\"number\":\"10\"}}}");
        yunshi.performClick();
        // The user is stored in Global as soon as the button is pressed, before the fortune
        // arrives. The gender was never changed in the test, and male is expected.
        User user = Global.create().getmUser();
        assertTrue(user.isGenderMale());
        assertFalse(user.isBirthGregorian());
        waitFor(() -> text(R.id.tv_yunshi).length() > 0);
        // The summary is shown as an integer, while the four scores of 3 appear as 3.0.
        assertEquals("小明的今日运势\n综合指数：87\n爱情：3.0  事业：3.0  财运：3.0  健康：3.0\n幸运颜色：水晶  幸运数字：10",
                text(R.id.tv_yunshi));
    }
}
