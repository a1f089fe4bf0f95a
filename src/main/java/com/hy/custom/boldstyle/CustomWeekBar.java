/*
 * A weekday header for the calendar: it inflates custom_week_bar into itself and marks the column
 * of the selected date. onDateSelected unselects the previously marked child, selects the child
 * for the new date, and remembers its index in mPreSelectedIndex for the next call.
 * onWeekStartChange relabels every child with getWeekString, which rotates the weekday string
 * array to match the first day of the week.
 */
package com.hy.custom.boldstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.hycalendar.customCalendar.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class CustomWeekBar extends WeekBar {
    private int mPreSelectedIndex;

    /**
     * 自定义周栏
     *
     * @param context context
     */
    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(0xFFFFFFFF);
    }
    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // mPreSelectedIndex starts at 0, so the first selection clears child 0 before marking the
        // new column.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;
    }
    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    // weekStart: 1 周日开始, 2 周一开始, 其他为周六开始
    private String getWeekString(int index,int weekStart){
        // The string array is loaded again for each child label and must hold at least 7 entries.
        String[] weekArr = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if(weekStart==1){
            return weekArr[index];
        }else if(weekStart==2){
            // Rotating forward by one: index 0 reads weekArr[1] and index 6 wraps to weekArr[0].
            if(index==6){
                index = 0;
            }else {
                index++;
            }
            return weekArr[index];
        }else {
            // Rotating back by one: index 0 wraps to weekArr[6] and index 1 reads weekArr[0].
            if(index==0){
                index = 6;
            }else{
                index--;
            }
            return weekArr[index];
        }
    }
}
