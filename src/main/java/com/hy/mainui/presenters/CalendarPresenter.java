/*
 * Holds static helpers for the calendar screen. One checks the nickname and birthday input, stores
 * a User in Global, and then opens the fortune view. The other turns a date into a position in a
 * daily weather list, measured from the list's first date.
 */
package com.hy.mainui.presenters;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.hy.mainui.cache.Global;
import com.hy.mainui.fragments.CalendarFragment;
import com.hy.mainui.utils.CalendarUtil;
import com.elvedex.caiyundata.responses.weather.DailyBean;
import com.elvedex.common.utils.AppHelper;
import com.elvedex.common.utils.UTCUtil;
import com.elvedex.entitys.User;

import java.util.List;

public class CalendarPresenter {

    /**
     * Input is checked in order, nickname first and birthday second, and the first failure shows a
     * toast and returns. The user is stored in Global before openYunShi(), so the view it opens
     * can read it.
     */
    public static void openMyYunshi(CalendarFragment fragment, String nickName, Object birthDay, boolean isSolar,
                                   boolean isMale) {
        if (fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            fragment.showToast("请输入昵称");
            return;
        }
        // Only a boxed Long is accepted, so an Integer or other number type is rejected as "not
        // chosen".
        if (birthDay == null || !(birthDay instanceof Long)) {
            fragment.showToast("选择生日");
            return;
        }
        long birthday = (long) birthDay;
        User user = new User(nickName, birthday, isMale, isSolar);
        Global.create().setmUser(user);
        fragment.openYunShi();
    }


    /**
     * 根据日历获取此定位在集合中的索引
     *
     * @param calendar 指定日历
     * @param data     彩云天气集合
     * @return 索引，无法计算时返回 -1
     */
    public static int getWeatherIndex(Calendar calendar, List<DailyBean.SkyconBean> data) {
        if (calendar == null || !AppHelper.checkCollection(data)) {
            return -1;
        }
        // Only the first entry's date is parsed, and a null result from a date that can't be
        // parsed gives -1.
        java.util.Calendar dc = UTCUtil.getCaiYunCalendar(data.get(0).getDate());
        if (dc == null) {
            return -1;
        }
        // The result is the day difference from that first date, and nothing here clamps it to the
        // list's bounds.
        return calendar.differ(CalendarUtil.convert(dc));
    }
}
