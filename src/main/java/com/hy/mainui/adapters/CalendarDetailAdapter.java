/*
 * Pages through days from 1901-01-01, each position n shown by a DetailItemFragment for the start
 * date plus n whole days. The constructor derives the page count and today's position from
 * millisecond differences divided by one day, and getCalendar and getPosition convert each way
 * with the same arithmetic.
 */
package com.hy.mainui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hy.mainui.fragments.DetailItemFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CalendarDetailAdapter extends FragmentPagerAdapter {
    static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Milliseconds in a day: 86,400,000.
     */
    static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    static final String startDay = "1901-01-01";
    static final String endDay = "2100-12-31";

    static Logger logger = LoggerFactory.getLogger("CalendarDetailAdapter");
    /**
     * 当前时间，用于计算起始页的位置
     */
    Calendar mCalendar = Calendar.getInstance();
    /**
     * 一个Calendar 对象记录 1901-01-01 对应的时间戳
     */
    Calendar mFirstCalendar = Calendar.getInstance();
    Calendar mLastCalendar = Calendar.getInstance();

    /**
     * Page count and today's index; if parsing throws, the empty catch leaves both at 0 and there
     * are no pages.
     */
    int maxPos;
    int startPos;


    public CalendarDetailAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        try {
        mFirstCalendar.setTime(sdf.parse(startDay));
        mLastCalendar.setTime(sdf.parse(endDay));

            maxPos = (int)((mLastCalendar.getTimeInMillis() - mFirstCalendar.getTimeInMillis())/ONE_DAY);
            // Integer division truncates: at noon on 1901-01-03 the difference is 2.5 days, so
            // startPos is 2.
            startPos = (int)((mCalendar.getTimeInMillis() - mFirstCalendar.getTimeInMillis())/ONE_DAY);
        }catch (Exception e){
        }
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the start date's timestamp, position 1 that plus 86,400,000.
        return DetailItemFragment.newIstance(mFirstCalendar.getTimeInMillis()+position * ONE_DAY);
    }
    public long getCalendar(int position){
        return mFirstCalendar.getTimeInMillis()+position*ONE_DAY;
    }
    @Override
    public int getCount() {
        return maxPos;
    }
    public int getStartPoi(){ return startPos; }
    public int getPosition(Calendar calendar){
        // Inverse of getCalendar: any time within a day later than the start date truncates to
        // that day's position.
        return (int)((calendar.getTimeInMillis() - mFirstCalendar.getTimeInMillis())/ONE_DAY);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page when the data set changes.
        return POSITION_NONE;
    }
}
