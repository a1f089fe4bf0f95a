/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served): one month as a grid
 * of weeks. Before drawing it calls onPreviewHook, then for each day onDrawSelected (when selected),
 * onDrawScheme (when it has a scheme) and onDrawText; a touch selects the day under it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid drawn from mItems, which CalendarView fills. Its rows and cell sizes come from the item
 * count, and a released touch becomes a select call on the parent.
 */
public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Baseline that centres the day number in a cell
     */
    protected float mTextBaseLine;

    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    CalendarView mParent;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        Paint[] dayPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        Paint[] lunarPaints = {mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mSchemeLunarTextPaint,
                mSelectedLunarTextPaint, mCurDayLunarTextPaint};
        for (int i = 0; i < dayPaints.length; i++) {
            dayPaints[i].setTextSize(17 * density);
            lunarPaints[i].setTextSize(10 * density);
            for (Paint paint : new Paint[]{dayPaints[i], lunarPaints[i]}) {
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mSelectedLunarTextPaint.setColor(0xFFFFFFFF);
        mCurDayTextPaint.setColor(0xFFD33A31);
        mCurDayLunarTextPaint.setColor(0xFFD33A31);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(0xFFD33A31);
    }

    /**
     * Before the cells are drawn, with the item sizes known
     */
    protected void onPreviewHook() {
    }

    /**
     * @return true when the selection was drawn
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the parent's 56dp item height, a five-week month of 35 items measures 280dp.
        int lines = Math.max(1, mItems.size() / 7);
        int height = lines * mParent.getItemHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / Math.max(1, mItems.size() / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (selected) {
                onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            // The row comes from y and the column from x, capped at 6 so the last pixels of the
            // width stay in the last column. Example: with 60x80 cells, a touch at (130, 170)
            // gives 2*7+2 = 16.
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < mItems.size()) {
                mParent.select(mItems.get(index), true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
