/*
 * Hosts CalendarDetailFragment in a plain BaseActivity and gives it a date through the CALENDAR
 * argument. The tests check the almanac shown, that the argument is read only once, the day
 * arrows, the date picker behind the title and the today button. Page texts are read from the
 * fragment the ViewPager currently shows. That fragment is found by the tag FragmentPagerAdapter
 * gives its pages, built from the pager id and the item index.
 */
package com.hy.mainui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.hycalendar.mainui.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarDetailFragmentTest {
    private ActivityController<BaseActivity> controller;
    private BaseFragment fragment;

    /**
     * Local midnight of a date in epoch milliseconds. The month is 1-based here.
     */
    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * The fragment reads its start date from this key.
     */
    private static Bundle date(long millis) {
        Bundle bundle = new Bundle();
        bundle.putLong(CalendarDetailFragment.CALENDAR, millis);
        return bundle;
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        fragment = CalendarDetailFragment.newIstance();
        fragment.setArguments(date(millis(2024, 2, 10)));
        // added as HomeActivity adds its tabs
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.myTag())
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .show(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Drives the activity to destroyed so that the fragment and its pages are torn down
        // between tests.
        controller.pause().stop().destroy();
    }

    private String title() {
        // The title bar's views come from the customizedUI module's R, not this module's.
        return ((TextView) fragment.getView().findViewById(cn.norbelix.module.customizedUI.R.id.tv_title_center)).getText().toString();
    }

    private TextView today() {
        return fragment.getView().findViewById(cn.norbelix.module.customizedUI.R.id.tv_title_right);
    }

    /**
     * The lookup is redone on every call, so after a page change it returns the new current page.
     */
    private View page() {
        ViewPager pager = fragment.getView().findViewById(R.id.vp_calendar);
        String tag = "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem();
        Fragment page = fragment.getChildFragmentManager().findFragmentByTag(tag);
        return page.getView();
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    /**
     * Reads the labels of the flow layout's children in order. Each child is expected to be a
     * TextView.
     */
    private List<String> items(int id) {
        ViewGroup flow = page().findViewById(id);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            items.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return items;
    }

    @Test
    public void dayPageShowsTheAlmanacOfTheChosenDate() {
        // 2024-02-10 is the lunar new year of 甲辰, so the lunar line reads 正月初一. The ganzhi line
        // gives the year, month and day pillars followed by the weekday.
        assertEquals("2024.2.10", title());
        assertEquals("10", text(R.id.tv_date));
        assertEquals("农历正月初一", text(R.id.tv_nongli));
        assertEquals("甲辰龙年 丙寅月 甲辰日 星期六", text(R.id.tv_ganzhi));
        // a 满 day
        assertEquals(List.of("祈福", "祭祀", "结亲", "开市", "交易"), items(R.id.flowlayout_yi));
        assertEquals(List.of("服药", "求医", "栽种", "动土", "迁移"), items(R.id.flowlayout_ji));
        assertEquals("龙日冲狗(戊戌) 煞南", text(R.id.tv_chong));
        assertEquals("东北", text(R.id.tv_dir_xi));
        assertEquals("东北", text(R.id.tv_dir_cai));
        assertEquals("东南", text(R.id.tv_dir_fu));
        assertEquals("金匮（黄道）\n满日", text(R.id.tv_dir_huangdao));
        assertEquals("覆灯火", text(R.id.tv_dir_wuxing));
        assertEquals("东方氐土貉-凶", text(R.id.tv_dir_xinxiu));
        assertEquals("甲不开仓财物耗散 辰不哭泣必主重丧", text(R.id.tv_dir_pengzu));

        // a 闭 day whose ganzhi index has two digits (戊寅, 14)
        controller.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        fragment.setArguments(date(millis(2024, 3, 15)));
        controller.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024.3.15", title());
        assertTrue(text(R.id.tv_dir_huangdao).endsWith("闭日"));
        assertEquals(List.of("祭祀", "祈福", "筑堤", "埋池", "补垣", "塞穴"), items(R.id.flowlayout_yi));
    }

    @Test
    public void argumentsAreUsedOnce() {
        // The CALENDAR key is removed once it is read. Otherwise a later resume would jump back to
        // 2024-02-10.
        assertFalse(fragment.getArguments().containsKey(CalendarDetailFragment.CALENDAR));
        ViewPager pager = fragment.getView().findViewById(R.id.vp_calendar);
        // Three pages ahead is 2024-02-13, so each page is one day. After pause and resume the
        // title still shows that day.
        pager.setCurrentItem(pager.getCurrentItem() + 3, false);
        controller.pause().resume();
        assertEquals("2024.2.13", title());
    }

    @Test
    public void arrowsMoveOneDay() {
        // The right arrow moves one day on and the left arrow one day back. Two steps back from
        // the 11th gives 2024.2.9, with no zero padding.
        page().findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024.2.11", title());
        assertEquals("11", text(R.id.tv_date));
        page().findViewById(R.id.iv_left).performClick();
        page().findViewById(R.id.iv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024.2.9", title());
    }

    @Test
    public void titleOpensThePickerOnTheShownDateAndJumps() {
        // The picker opens on the shown date, using Calendar's 0-based month. Confirming closes
        // the dialog and jumps to 2026-10-01.
        fragment.getView().findViewById(cn.norbelix.module.customizedUI.R.id.tv_title_center).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DatePicker picker = dialog.findViewById(cn.norbelix.module.customizedUI.R.id.date_picker);
        assertEquals(2024, picker.getYear());
        assertEquals(Calendar.FEBRUARY, picker.getMonth());
        assertEquals(10, picker.getDayOfMonth());
        picker.updateDate(2026, Calendar.OCTOBER, 1);
        dialog.findViewById(cn.norbelix.module.customizedUI.R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("2026.10.1", title());
        assertEquals("1", text(R.id.tv_date));
    }

    @Test
    public void todayButtonReturnsToTodayAndHidesThere() {
        // 2024-02-10 is not today, so the button shows 今天. After a click the page shows today's
        // date and the button is gone.
        assertEquals(View.VISIBLE, today().getVisibility());
        assertEquals("今天", today().getText().toString());
        today().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(R.id.tv_date));
        assertEquals(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH), title());
        assertEquals(View.GONE, today().getVisibility());
    }
}
