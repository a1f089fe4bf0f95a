/*
 * Hosts a calendar page and a detail page in one container and switches them from a tab bar,
 * hiding the current fragment and showing or adding the chosen one, so each page's fragment is
 * kept once made. onCreate sets the layout, asks for location permission, wires the tab listener,
 * shows the calendar page and schedules an update check two seconds later, which onDestroy
 * cancels. Choosing the second tab hands the calendar's selected date to the detail page as its
 * arguments. On the calendar page, back must be pressed twice within 800 ms to leave; on the
 * detail page it returns to the calendar tab.
 */
package com.hy.mainui.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import cn.hycalendar.mainui.R;
import cn.norbelix.module.bugly.BuglyUtil;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.hy.mainui.fragments.CalendarDetailFragment;
import com.hy.mainui.fragments.CalendarFragment;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.checkPermission.PermissionReq;
import com.elvedex.common.checkPermission.PermissionResult;
import com.elvedex.location.HyLocationService;
import com.elvedex.update.AppUpdate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeActivity extends BaseActivity {
    static Logger mLogger = LoggerFactory.getLogger("HomeActivity");
    /**
     * Starts this activity from the given one with a plain intent that carries no extras.
     */
    public static void start(BaseActivity context){
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The fragment now visible, or null before the first switch; showFragment hides it before
     * showing another, so at most one page shows at a time.
     */
    BaseFragment mCurrentFragment;
    BaseFragment mCalendarFragment;
    BaseFragment mDetailFragment;

    private TabLayout mTabLayout;
    private TabItem mTbCalendar;
    private TabItem mTbCalendarDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        initModel();
        requestLocation();
        initView();
        // After recreation the manager has restored the tabs' fragments; they are taken up again
        // rather than added a second time, and the detail tab is hidden as the calendar tab shows.
        mCalendarFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        mCurrentFragment = mDetailFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(CalendarDetailFragment.TAG);
        showFragment(CalendarFragment.TAG, null);
        checkUpdate();
    }

    /**
     * The runnable is kept in mUpdateCheck so onDestroy can cancel it if the activity goes away
     * within the 2000 ms delay.
     */
    private void checkUpdate() {
        mTabLayout.postDelayed(mUpdateCheck = new Runnable() {
            @Override
            public void run() {
                AppUpdate.instance()
                        .setCallback(new AppUpdate.Callback() {
                            // When the app's own update check is on, Bugly's update is left
                            // uninitialised; only onClosed starts it, with the application as
                            // context.
                            @Override
                            public void onOpend(int update_check_method) {
                                mLogger.info("自定义升级开启，不开启bugly升级");
                            }

                            @Override
                            public void onClosed(int update_check_method) {
                                mLogger.info("自定义升级关闭，开启bugly升级");
                                BuglyUtil.initUpdate(BaseApplication.getInstance());
                            }
                        }).checkUpdate("noAppKey", "noUserId",
                        "noToken", false, HomeActivity.this);
            }
        },2000);
    }


    /**
     * Time in milliseconds of the last back press on the calendar page; 0 until the first one.
     */
    long lastBackTime = 0;
    private Runnable mUpdateCheck;

    @Override
    protected void onDestroy() {
        // Drops the check if it is still pending; once it has run there is nothing to remove.
        mTabLayout.removeCallbacks(mUpdateCheck);
        super.onDestroy();
    }

    /**
     * Asks for coarse and fine location together; the callback either starts one location fix,
     * tagged with the anonymous callback's class name, or shows a toast.
     */
    public void requestLocation() {
        PermissionResult result = new PermissionResult() {
            @Override
            public void onGranted() {
                HyLocationService.getInstance().singleLocation(getClass().getName());
            }

            @Override
            public void onDenied() {
                showToast("您未授予定位权限，将无法为您获取当地天气");
            }
        };
        PermissionReq.with(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .result(result)
                .request();
        mLogger.info("requestLocation");

    }

    /**
     * Maps a tag to its cached fragment, creating it on first use; an unknown tag leaves tmp null
     * and the overload below returns at once.
     */
    private void showFragment(String fragment,Bundle bundle){
        BaseFragment tmp = null;
        switch (fragment){
            case CalendarFragment.TAG:
                if(mCalendarFragment == null){
                    mCalendarFragment = CalendarFragment.newInstance();
                }
                tmp = mCalendarFragment;
                break;
            case CalendarDetailFragment.TAG:
                if(mDetailFragment == null){
                    mDetailFragment = CalendarDetailFragment.newIstance();
                }
                tmp = mDetailFragment;
                break;
        }
        showFragment(tmp,bundle);
    }

    /**
     * The fragment is added to fragment_holder under its myTag(), so the onCreate lookups find it
     * after recreation only if that matches the TAG they use.
     */
    private void showFragment(BaseFragment fragment, Bundle bundle){
        if(fragment == null){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(mCurrentFragment != null){
            // If the chosen fragment is already current, it is hidden and then shown in the same
            // transaction, so it stays visible.
            transaction.hide(mCurrentFragment);
        }
        mCurrentFragment = fragment;
        if(bundle != null){
            mCurrentFragment.setArguments(bundle);
        }
        // An added fragment only needs showing; a new one is added, capped at RESUMED, and shown
        // in a single commit.
        if(mCurrentFragment.isAdded()){
            transaction.show(mCurrentFragment).commit();
        }else{
            transaction.add(R.id.fragment_holder, mCurrentFragment,mCurrentFragment.myTag())
            .setMaxLifecycle(mCurrentFragment, Lifecycle.State.RESUMED)
            .show(mCurrentFragment)
            .commit();
        }
    }


    /**
     * Selecting a tab fires onTabSelected, which switches the page; choosing the tab already
     * selected goes to the empty onTabReselected.
     */
    public void selectTab(int pos){
        mTabLayout.getTabAt(pos).select();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mTbCalendar = findViewById(R.id.tb_cal);
        mTbCalendarDetail = findViewById(R.id.tb_cal_detail);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the calendar page and 1 the detail page; any other position is
                // ignored.
                switch (tab.getPosition()){
                    case 0:{
                        showFragment(CalendarFragment.TAG,null);
                        break;
                    }
                    case 1:{
                        // The date is read at each switch and passed as new arguments, so the
                        // detail page opens on the date picked in the calendar.
                        long date = ((CalendarFragment)mCalendarFragment).getSelectedDate();
                        Bundle bundle = new Bundle();
                        bundle.putLong(CalendarDetailFragment.CALENDAR,date);
                        showFragment(CalendarDetailFragment.TAG,bundle);

                        break;
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores the time and shows the toast; one at 10500 ms is 500
        // < 800 and leaves; one at 11000 ms instead is 1000, so it shows the toast again and
        // resets the time.
        if(this.mCurrentFragment == mCalendarFragment){
            long now = System.currentTimeMillis();
            if(now - lastBackTime < 800){
                super.onBackPressed();
            }else{
                lastBackTime = System.currentTimeMillis();
                showToast("墨过日历：再按一次退出程序");
            }
        }else{
            selectTab(0);
        }
    }
}
