/*
 * Pages through dates in a ViewPager whose adapter maps positions to and from time values. Each
 * page change sets the title to that page's date and shows the today button only when the page is
 * not today. Tapping the title opens a date picker that jumps to the chosen date. Arrow taps on
 * child pages arrive as CalendarDetailMoveEvent through EventBus. A time in millis placed in the
 * arguments under CALENDAR is applied once, on resume or when the fragment is shown again, and
 * then removed.
 */
package com.hy.mainui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.hycalendar.mainui.R;

import com.hy.mainui.adapters.CalendarDetailAdapter;
import com.hy.mainui.events.CalendarDetailMoveEvent;
import com.hy.mainui.utils.CalendarUtil;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.dialog.OnTimeSelectListener;
import com.elvedex.dialog.PickViewDialog;
import com.elvedex.views.TitleView;
import com.jaeger.library.StatusBarUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CalendarDetailFragment extends BaseFragment {

    public static final String TAG = "CalendarDetailFragment";

    static Logger mLogger = LoggerFactory.getLogger(TAG);

    private ViewPager mVpCalendar;

    private TitleView mTitleView;

    /**
     * Argument key for a time in millis to jump to; it is removed from the arguments once applied.
     */
    public static final String CALENDAR = "bundle_calendar";

    protected PickViewDialog mDialog;

    private CalendarDetailAdapter mAdapter;

    /**
     * Returns an instance with no arguments; to open at a date, the caller puts a long under
     * CALENDAR in its arguments.
     */
    public static BaseFragment newIstance() {
        return new CalendarDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_detail_fragment, null);
        initView(view);
        // With this behavior only the current page's fragment reaches the resumed state; the pages
        // beside it stay started.
        mAdapter = new CalendarDetailAdapter(getChildFragmentManager(), CalendarDetailAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Keeps one page on each side of the current page alive, which is enough for the arrow
        // moves and swipes to show a built page.
        mVpCalendar.setOffscreenPageLimit(1);
        mVpCalendar.setAdapter(mAdapter);
        // Begins at the adapter's start position; a date passed in the arguments moves the pager
        // later, in onResume.
        mVpCalendar.setCurrentItem(mAdapter.getStartPoi());
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, view.findViewById(R.id.title_view));
        // Registered once per view creation and unregistered in onDestroyView. The isRegistered
        // check avoids registering twice, which EventBus rejects.
        registerEventBus();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume covers the first display; onHiddenChanged covers hide/show transactions, which
        // do not trigger onResume.
        initBundle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mLogger.info("onHiddenCHanged:" + hidden);
        if (!hidden) {
            initBundle();
        }

    }

    private void initBundle() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(CALENDAR)) {
            long calendar = arguments.getLong(CALENDAR);
            setData(calendar);
            // Removing the key stops a later resume or show from jumping back to this date after
            // the user has paged away.
            arguments.remove(CALENDAR);
        }
    }

    private void setData(long calendarLong) {
        // The title is set here because setCurrentItem to the position already shown does not fire
        // onPageSelected.
        mTitleView.setTitle(CalendarUtil.getTitleStr(calendarLong));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarLong);
        int position = mAdapter.getPosition(calendar);
        mVpCalendar.setCurrentItem(position, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void initView(View view) {
        mTitleView = view.findViewById(R.id.title_view);
        mVpCalendar = view.findViewById(R.id.vp_calendar);

        mTitleView.setLeftMenu(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTitleView.setTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // The right menu becomes a today button that jumps straight to the page for the current
        // date.
        mTitleView.getRightenu().setText("今天");
        mTitleView.getRightenu().setTextColor(Color.rgb(255, 255, 255));
        mTitleView.getRightenu().setGravity(Gravity.CENTER);
        mTitleView.getRightenu().setBackgroundResource(R.drawable.today_btn);
        mTitleView.getRightenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int position = mAdapter.getPosition(calendar);
                // Jumps without animation; onPageSelected then refreshes the title and hides this
                // button.
                mVpCalendar.setCurrentItem(position, false);
            }
        });
        mVpCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe, the picker, the today button or an
                // arrow event, goes through here to update the title and the today button.
                long calendarlong = mAdapter.getCalendar(position);
                mTitleView.setTitle(CalendarUtil.getTitleStr(calendarlong));
                showTodayBtn(calendarlong);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showTodayBtn(long timemill) {
        // A negative time leaves the button visibility as it was.
        if (timemill < 0) return;
        if (mTitleView != null) {
            Calendar current = Calendar.getInstance();
            int currentY = current.get(Calendar.YEAR);
            int currentM = current.get(Calendar.MONTH);
            int currentD = current.get(Calendar.DAY_OF_MONTH);
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(timemill);
            int targetY = target.get(Calendar.YEAR);
            int targetM = target.get(Calendar.MONTH);
            int targetD = target.get(Calendar.DAY_OF_MONTH);
            // Compares calendar fields in the default time zone and ignores the time of day; for
            // example 00:05 and 23:50 on the same date count as today.
            boolean isToday = currentY == targetY && currentM == targetM && currentD == targetD;
            mTitleView.getRightenu().setVisibility(isToday ? View.GONE : View.VISIBLE);
        }
    }

    private void showDatePicker() {
        // The picker is built once and reused; its listener moves the pager and closes it.
        if (mDialog == null) {
            mDialog = new PickViewDialog(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Calendar date, Dialog dialog, boolean rest) {
                    Calendar calendar = Calendar.getInstance();
                    int year = date.get(Calendar.YEAR);
                    int month = date.get(Calendar.MONTH);
                    int day = date.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DATE, day);
                    // The position comes straight from the picked date.
                    int position = mAdapter.getPosition(date);
                    mVpCalendar.setCurrentItem(position, false);
                    mDialog.dismiss();
                }
            });
        }
        // A picker that is already showing is closed first, so the show call below starts it
        // fresh.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // After showing, the picker is set to the date of the current page, so it opens on what
        // the user is viewing.
        long timemill = mAdapter.getCalendar(mVpCalendar.getCurrentItem());
        mDialog.initCalendar(CalendarUtil.convert(timemill));
    }

    @Override
    public String myTag() {
        return TAG;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread. The step is -1 or 1 from the child page arrows, and the move is
     * animated because no smooth flag is passed. The ViewPager keeps the result within its first
     * and last page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void onMove(CalendarDetailMoveEvent event) {
        mVpCalendar.setCurrentItem(mVpCalendar.getCurrentItem() + event.step);
    }
}
