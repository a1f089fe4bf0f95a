/*
 * Calendar page showing a month grid with rest-day and workday marks, and for the selected day its
 * yi/ji items, festivals and weather, plus a form that requests a personal yunshi. onCreateView
 * wires the views and listeners. Holiday marks are drawn from the local cache, then refreshed
 * through CalendarModule, whose LiveData also delivers the yunshi. Weather is requested through
 * WeatherModel when an HyLocation event arrives and is shared through Global. The fragment is
 * registered with EventBus only from onCreateView to onDestroyView.
 */
package com.hy.mainui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.hycalendar.mainui.R;

import com.elvedex.YiJiData;
import com.elvedex.caiyundata.responses.weather.DailyBean;
import com.elvedex.caiyundata.responses.weather.Weather;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.data.responses.HolidyResponse;
import com.elvedex.data.responses.XyResponse;
import com.elvedex.dialog.OnTimeSelectListener;
import com.elvedex.dialog.PickViewDialog;
import com.elvedex.entity.YjEntity;
import com.elvedex.entitys.User;
import com.elvedex.local.LocalCache;
import com.elvedex.location.HyLocation;
import com.elvedex.lunar.LunarDate;
import com.elvedex.models.CalendarModule;
import com.elvedex.models.WeatherModel;
import com.elvedex.utils.WeatherUtil;
import com.elvedex.views.calendaryi.YJView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hy.custom.CalendarViewUtil;
import com.hy.custom.boldstyle.CustomMonthView;
import com.hy.custom.boldstyle.CustomWeekBar;
import com.hy.custom.entity.LineEntity;
import com.hy.mainui.activitys.HomeActivity;
import com.hy.mainui.cache.Global;
import com.hy.mainui.presenters.CalendarPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日历页：月历、节假日标记、选中日的天气和宜忌、个人运势
 */
public class CalendarFragment extends BaseFragment {

    /**
     * Tag that myTag returns; tests find this fragment through the fragment manager by this value.
     */
    public static final String TAG = "CalendarFragment";

    private CalendarView mCalendarView;
    private TextView mTvMonth;
    private TextView mTvWeather;
    private YJView mYJView;
    private EditText mEtNickname;
    private TextView mTvBirthday;
    private CheckBox mCbLunar;
    private RadioButton mRbMale;
    private TextView mTvYunshi;
    /**
     * Chosen birthday in epoch milliseconds, null until the user picks one.
     */
    private Long mBirthday;
    /**
     * Created on the first pick and reused after that.
     */
    private PickViewDialog mDialog;

    private CalendarModule mCalendarModule;
    private WeatherModel mWeatherModel;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_fragment, container, false);
        mCalendarView = view.findViewById(R.id.calendar_view);
        mTvMonth = view.findViewById(R.id.tv_month);
        mTvWeather = view.findViewById(R.id.tv_weather);
        mYJView = view.findViewById(R.id.yj_view);
        mEtNickname = view.findViewById(R.id.et_nickname);
        mTvBirthday = view.findViewById(R.id.tv_birthday);
        mCbLunar = view.findViewById(R.id.cb_lunar);
        mRbMale = view.findViewById(R.id.rb_male);
        mTvYunshi = view.findViewById(R.id.tv_yunshi);

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Header text is the year and month exactly as the callback passes them.
                mTvMonth.setText(year + "年" + month + "月");
            }
        });
        // isClick is not used, so every selection callback refreshes the day panel.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                showDay(calendar);
            }
        });
        mCalendarView.setup(CustomMonthView.class, CustomWeekBar.class);
        view.findViewById(R.id.tv_pre_month).setOnClickListener(v -> mCalendarView.scrollToPre());
        view.findViewById(R.id.tv_next_month).setOnClickListener(v -> mCalendarView.scrollToNext());
        view.findViewById(R.id.tv_today).setOnClickListener(v -> mCalendarView.scrollToCurrent());
        // Both yi/ji clicks and festival clicks switch the host HomeActivity to tab 1; the
        // festival name is ignored.
        mYJView.setListener(new YJView.ClickListener() {
            @Override
            public void onYJClick() {
                ((HomeActivity) getActivity()).selectTab(1);
            }

            @Override
            public void onJieriClick(String jr) {
                ((HomeActivity) getActivity()).selectTab(1);
            }
        });
        mTvBirthday.setOnClickListener(v -> pickBirthday());
        // Passes the nickname, the possibly null birthday, the negation of the lunar checkbox and
        // the male radio state.
        view.findViewById(R.id.btn_yunshi).setOnClickListener(v -> CalendarPresenter.openMyYunshi(this,
                mEtNickname.getText().toString(), mBirthday, !mCbLunar.isChecked(), mRbMale.isChecked()));

        // Both ViewModels are scoped to this fragment, so they outlive view recreation and
        // configuration changes.
        mCalendarModule = new ViewModelProvider(this).get(CalendarModule.class);
        mWeatherModel = new ViewModelProvider(this).get(WeatherModel.class);
        // Each new holiday response is written to the local cache before it is drawn, so the next
        // view creation can draw it at once.
        mCalendarModule.holidyData.observe(getViewLifecycleOwner(), response -> {
            LocalCache.create().setLocalHolidy(response);
            showHoliday(response);
        });
        mCalendarModule.xyResponse.observe(getViewLifecycleOwner(), this::showYunShi);
        // The weather is stored in Global first because showWeather reads it from there, not from
        // the LiveData value.
        mWeatherModel.weatherData.observe(getViewLifecycleOwner(), weather -> {
            Global.create().setmWeather(weather);
            showWeather(mCalendarView.getSelectedCalendar());
        });
        // Draws the cached marks before the network request, so marks appear without waiting; a
        // null cache is ignored by showHoliday.
        showHoliday(LocalCache.create().getLocalHolidy());
        mCalendarModule.getHolidy();
        // Paired with the unregister in onDestroyView, so a recreated view registers again only
        // after the old one unregistered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选中日期的时间
     */
    public long getSelectedDate() {
        // Millisecond time of the selected day, as given by the calendar library's Calendar.
        return mCalendarView.getSelectedCalendar().getTimeInMillis();
    }

    /**
     * Runs on the main thread. The query is "longitude,latitude", for example "121.5,31.2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(HyLocation location) {
        mWeatherModel.getWeatther(location.getLongitude() + "," + location.getLatitude());
    }

    private void showDay(Calendar calendar) {
        // LunarDate is given the library's month minus one, for example month 3 becomes 2.
        int month = calendar.getMonth() - 1;
        int monthCyc = LunarDate.getCyclicalMonth(calendar.getYear(), month, calendar.getDay());
        int dayCyc = LunarDate.getCyclicalDay(calendar.getYear(), month, calendar.getDay());
        // The yi/ji entry is looked up by the pair of cyclical month and day indexes; no entry
        // leaves both lists empty.
        YjEntity entity = YiJiData.create().query(YiJiData.index(monthCyc, dayCyc));
        List<String> yi = new ArrayList<>();
        List<String> ji = new ArrayList<>();
        if (entity != null) {
            yi.addAll(split(entity.getYi()));
            ji.addAll(split(entity.getJi()));
        }
        List<String> jie = new ArrayList<>();
        // Festival names come from the same LineEntity lines drawn under dates, with their colours
        // dropped.
        for (LineEntity line : CalendarViewUtil.getFestival(calendar)) {
            jie.add(line.getName());
        }
        mYJView.setData(yi, ji, jie);
        // Weather is refreshed for every selected day because the panel hides itself for days
        // outside the forecast.
        showWeather(calendar);
    }

    private static List<String> split(String items) {
        // Items are separated by dots, so "a.b.c" becomes [a, b, c], and empty or null input gives
        // an empty list. The fixed-size list from Arrays.asList is only copied by addAll.
        return TextUtils.isEmpty(items) ? new ArrayList<>() : Arrays.asList(items.trim().split("\\."));
    }

    /**
     * 选中日在天气预报内时显示当天天气和温度
     */
    private void showWeather(Calendar calendar) {
        Weather weather = Global.create().getmWeather();
        // Stays -1 when there is no weather or no daily data, which hides the panel.
        int index = -1;
        if (weather != null && weather.getDaily() != null) {
            index = CalendarPresenter.getWeatherIndex(calendar, weather.getDaily().getSkycon());
        }
        // A negative index short-circuits the test, so a missing forecast never reaches
        // weather.getDaily().
        if (index < 0 || index >= weather.getDaily().getSkycon().size()) {
            mTvWeather.setVisibility(View.GONE);
            return;
        }
        DailyBean daily = weather.getDaily();
        WeatherUtil util = WeatherUtil.create();
        // Shows "<weather> <temperature>" for the matched forecast day.
        mTvWeather.setText(util.getDayWeather(daily, index) + " " + util.getDayTemp(daily, index));
        mTvWeather.setVisibility(View.VISIBLE);
    }

    /**
     * 休息日标"假"，调休上班日标"班"，两者都有时"班"优先
     */
    private void showHoliday(HolidyResponse response) {
        // A missing response or year list leaves the current marks unchanged.
        if (response == null || response.getYears() == null) {
            return;
        }
        List<Calendar> schemes = new ArrayList<>();
        // Within each year, rest days are added before workdays.
        for (HolidyResponse.YearsBean year : response.getYears()) {
            addSchemes(schemes, year.getXiu(), "假");
            addSchemes(schemes, year.getBan(), "班");
        }
        // Replaces all existing marks with this list.
        mCalendarView.setSchemeDate(schemes);
    }

    private static void addSchemes(List<Calendar> schemes, List<String> dates, String scheme) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            // Expects three numeric parts separated by dashes, for example "2024-2-10" gives 2024,
            // 2, 10; any other shape throws.
            String[] parts = date.split("-");
            Calendar calendar = new Calendar();
            calendar.setYear(Integer.parseInt(parts[0]));
            calendar.setMonth(Integer.parseInt(parts[1]));
            calendar.setDay(Integer.parseInt(parts[2]));
            calendar.setScheme(scheme);
            // Opaque white scheme colour.
            calendar.setSchemeColor(0xFFFFFFFF);
            // Drops an equal earlier entry so the scheme added later replaces it. Because workdays
            // are added after rest days, this gives "班" priority.
            schemes.remove(calendar);
            schemes.add(calendar);
        }
    }

    private void pickBirthday() {
        if (mDialog == null) {
            // The listener stores the picked time, shows it as yyyy-MM-dd and dismisses the
            // dialog; the rest flag is ignored.
            mDialog = new PickViewDialog(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(java.util.Calendar date, Dialog dialog, boolean rest) {
                    mBirthday = date.getTimeInMillis();
                    mTvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date.getTime()));
                    dialog.dismiss();
                }
            });
        }
        // initCalendar runs after show(), so the picker is reset each time it opens: to the stored
        // birthday if there is one, otherwise to now.
        mDialog.show();
        java.util.Calendar shown = java.util.Calendar.getInstance();
        if (mBirthday != null) {
            shown.setTimeInMillis(mBirthday);
        }
        mDialog.initCalendar(shown);
    }

    /**
     * 用户已保存，获取今天的运势
     */
    public void openYunShi() {
        Date today = new Date();
        // Sends the current year and the yyyyMMdd date, for example 2024 and 20240210; the result
        // comes back through xyResponse to showYunShi.
        mCalendarModule.getYunShi(new SimpleDateFormat("yyyy", Locale.CHINA).format(today),
                new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(today));
    }

    private void showYunShi(XyResponse response) {
        User user = Global.create().getmUser();
        // The detail is looked up by the saved user's birthday; no user or no match shows the
        // placeholder.
        XyResponse.DetailBean detail = user == null ? null : response.getDetail(user.getBirthDay());
        if (detail == null) {
            mTvYunshi.setText("暂无运势");
            return;
        }
        // user is non-null here, because a null user gives a null detail above.
        mTvYunshi.setText(user.getName() + "的今日运势\n综合指数：" + detail.getSummary()
                + "\n爱情：" + detail.getLove() + "  事业：" + detail.getCareer()
                + "  财运：" + detail.getMoney() + "  健康：" + detail.getHealth()
                + "\n幸运颜色：" + detail.getColor() + "  幸运数字：" + detail.getNumber());
    }

    @Override
    public String myTag() {
        return TAG;
    }
}
