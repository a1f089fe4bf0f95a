/*
 * Draws each day cell of a haibin month grid. A cell gets a rounded background for today or the
 * selection, a small corner badge for schemes containing 假 or 班, and the day number above its
 * lunar text. The paints are configured once in the constructor, and onPreviewHook sizes the
 * solar-term paint from the current-month lunar paint. onDrawText then recolours shared paints,
 * both its own and the inherited ones, for each cell before drawing it. Because those paints are
 * shared, each colour it relies on is reassigned on every call instead of being left over from the
 * previous cell.
 */
package com.hy.custom.boldstyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    /**
     * 圆点大小
     */

    private float mPointRadius;

    /**
     * 节气文字画笔
     */
    private Paint mSolarTermTextPaint = new Paint();

    /**
     * 文本的Y轴位置
     */
    private float mSchemeBaseLine;

    /**
     * 月度计划的背景画笔
     */
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * 月度计划文字画笔
     */
    private Paint mTextPaint = new Paint();

    /**
     * 圆点画笔
     */
    private Paint mPointPaint = new Paint();

    /**
     * 当前日期背景色画笔
     */
    private Paint mCurrentDayPaint = new Paint();

    /**
     * 圆半径
     */
    private int mRadius;

    /**
     * 选中日期背景的外边距
     */
    private int mPadding;

    /**
     * 标记圆的半径
     */
    private float mCircleRadius;

    public CustomMonthView(Context context) {
        super(context);
        // Paint for the single badge character, drawn at 8dp, fake-bold and left-aligned by
        // default, so its x position is the left edge of the glyph.
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xFFffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff54a154);

        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        //今天背景
        mCurrentDayPaint.setColor(0xffeaeaea);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);


        // mCircleRadius and mPadding are pixel values from dipToPx. For example, at density 2.0,
        // 8dp gives (int)(16 + 0.5) = 16 px and 3dp gives 6 px.
        mCircleRadius = dipToPx(getContext(), 8);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);


        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline offset for the badge text, measured from y + mPadding, placing the glyph around
        // the badge circle's centre line. It uses mSchemeBasicPaint's metrics at that paint's
        // default text size. Example: radius 16, descent 3, bottom - top 15 and 1dp = 2 px give 16
        // - 3 + 7.5 + 2 = 22.5.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // Renders the view through a software layer, with mSelectedPaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // Loads number.ttf from assets each time a view is built. Typeface.createFromAsset throws
        // if the asset is missing. Only the five day-number paints get this typeface; the
        // lunar-text paints keep their own.
        Typeface numberTypeface = Typeface.createFromAsset(getContext().getAssets(),"number.ttf");
        mCurMonthTextPaint.setTypeface(numberTypeface);
        mSelectTextPaint.setTypeface(numberTypeface);
        mCurDayTextPaint.setTypeface(numberTypeface);
        mSchemeTextPaint.setTypeface(numberTypeface);
        mOtherMonthTextPaint.setTypeface(numberTypeface);
    }


    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply. For example, a 100 x 120 item gives 100 /
        // 11 = 9, then 9 * 5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle is inset by mPadding on the left, top and right but by 2 * mPadding at the
        // bottom, with a fixed 20 px corner radius. It has the same shape as today's background in
        // onDrawText, so the selection takes that background's place.
        canvas.drawRoundRect(new RectF(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding * 2), 20, 20, mSelectedPaint);
        return true;
    }



    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Only sets mPointPaint's colour, white for the selected day and gray otherwise; nothing
        // is drawn here.
        if(this.isSelected(calendar)){
            mPointPaint.setColor(Color.WHITE);
        }else{
            //设置圆点颜色
            mPointPaint.setColor(Color.GRAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 文本绘制
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme 是否标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The day number is drawn a sixth of the item height above y and the lunar text a tenth
        // below it. With an item height of 120, their baselines land at mTextBaseLine + y - 20 and
        // mTextBaseLine + y + 12.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        // Today's background is skipped when today is selected, because onDrawSelected has already
        // drawn the selection in that spot.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawRoundRect(new RectF(x + mPadding, y + mPadding, x + mItemWidth -
                    mPadding, y + mItemHeight - mPadding * 2), 20, 20, mCurrentDayPaint);

        }
        if(hasScheme){
            // A cell with hasScheme must have a non-null scheme, or contains() throws
            // NullPointerException.
            String scheme = calendar.getScheme();
            if (scheme.contains("假") || scheme.contains("班")) {
                //背景色
                if(scheme.contains("班")){
                    mSchemeBasicPaint.setColor(0xff54A154);
                }else{
                    mSchemeBasicPaint.setColor(0xffAF2D2D);
                }

                if(!calendar.isCurrentMonth()){
                    mSchemeBasicPaint.setColor(0xffCFCFCF);
                }
                // The circle's centre sits half a radius in from the right padding edge and one
                // radius below the top padding, so its top edge meets the padding line.
                canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2, y + mPadding + mCircleRadius, mCircleRadius, mSchemeBasicPaint);
                //假班字体颜色
                mTextPaint.setColor(calendar.getSchemeColor());
                // Only the first character of the scheme is drawn, so a scheme such as "调班" shows
                // "调" rather than 班.
                String text = scheme.substring(0,1);
                canvas.drawText(text,
                        x + mItemWidth - mPadding - mCircleRadius, y + mPadding + mSchemeBaseLine, mTextPaint);
            }
        }

        // Each branch assigns all six of these paints, so a weekend cell's colours never carry
        // over into the next cell drawn with the same shared paints.
        if(calendar.isWeekend() && calendar.isCurrentMonth()){
            mCurMonthTextPaint.setColor(0xffAF2D2D);
            mCurMonthLunarTextPaint.setColor(0xff333333);

            mSchemeTextPaint.setColor(0xffAF2D2D);
            mSchemeLunarTextPaint.setColor(0xff333333);
            //周末字体颜色
            mOtherMonthLunarTextPaint.setColor(0xff489DFF);
            mOtherMonthTextPaint.setColor(0xff489DFF);
        }else{
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffCFCFCF);
            //其他月份字体颜色
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }

        // Runs after the weekend block, so the mSchemeLunarTextPaint colour set here is the one
        // the scheme branch below draws with.
        if(calendar.isCurrentMonth()){
            mSolarTermTextPaint.setColor(0xff54a154);
            mSchemeLunarTextPaint.setColor(0xff333333);
        }else{
            mSolarTermTextPaint.setColor(0xffCFCFCF);
            mSchemeLunarTextPaint.setColor(0xffCFCFCF);
        }


        // Precedence is selected, then scheme, then plain. In the plain branch today's paints win
        // over the month and solar-term choices. The line drawn is always getLunar(); a solar term
        // only switches it to mSolarTermTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mSchemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint
                                    : mOtherMonthLunarTextPaint);

        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3dp at density
     * 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
