/*
 * Draws an air-quality gauge: a 300-degree track starting at 120 degrees with tick marks, optional
 * level labels, the raw value and its quality text in a band color, and a gradient arc that grows
 * during an animation. update stores the raw value, maps it piecewise onto a 0–500 scale and
 * starts BarAnimation, whose frames write the sweep and percent fields. onMeasure forces a square
 * and sizes strokes, text and positions from its side, and onDraw reads those fields, so it relies
 * on a measure pass having run first.
 */
package com.elvedex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.norbelix.module.customizedUI.R;

import com.elvedex.common.ConvertUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Aqi数据条
 * <p>
 */
public class AqiBar extends View {
    private DecimalFormat mDecimalFormat;
    /**
     * Both statics are shared by every AqiBar: setMaxStepNum writes GOAL_STEP and the final
     * animation frame writes PERCENT, so the last bar to write either one decides its value.
     */
    public static String GOAL_STEP;
    public static String PERCENT;
    // 比例增加的角度
    private float mSweepAnglePer;
    /**
     * The mapped value as a percentage of mMaxStepNum, with one decimal; it is capped at 100 only
     * on the final frame.
     */
    private float mPercent;
    private Paint mTitlePaint;
    private Paint mStepPaint;
    private Paint mTargetPaint;
    // 圆圈的宽带
    private float mCircleStrokeWidth;
    //刻度的宽度
    private float mCircleKeduWidth;
    private Paint mFinishWheelPaint;
    private Paint mCenterWheelPaint;
    private Paint mDefaultWheelPaint;

    // 当前值
    private int mCurrStepNum;
    // 设置不同类型的起始角度
    public final static float START_DRGEE = 120;

    //数字展示的位置
    private float mTitleY;
    private float mStepY;
    private float mTargetY;
    private float pressExtraStrokeWidth;

    /**
     * The value after update's piecewise mapping, within 0–500; it drives the arc length.
     */
    private int mStepNum;
    /**
     * The raw value passed to update, kept before mapping or clamping; it alone decides the shown
     * number, the quality text and the band color.
     */
    private int mSourceNum;
    /**
     * A mapped value equal to this would sweep 360°, so with the default 600 the mapped ceiling of
     * 500 sweeps 300°, which is the length of the track.
     */
    private int mMaxStepNum = 600;
    private RectF mWheelRect = new RectF();
    private BarAnimation mAnim;

    int aqi_num_color;//数字颜色
    int aqi_txt_color;//暂时无用
    int circle_color;//刻度圆颜色
    boolean showLevelText;//显示等级文字
    /**
     * Label text size in pixels: 10 when the view is built from code, otherwise the
     * level_text_size attribute, with 30 as its fallback.
     */
    int mTextSize;
    private Paint mLevelTextPaint;

    public AqiBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AqiBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AqiBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        aqi_num_color = Color.rgb(255, 255, 255);
        aqi_txt_color = Color.rgb(255, 255, 255);
        circle_color = Color.rgb(243, 243, 243);
        showLevelText = false;
        mTextSize = 10;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.aqiBar);
            aqi_num_color = a.getColor(R.styleable.aqiBar_aqi_num_color, 0xFFFFFFFF);
            aqi_txt_color = a.getColor(R.styleable.aqiBar_aqi_txt_color, 0xFFFFFFFF);
            circle_color = a.getColor(R.styleable.aqiBar_circle_color, Color.rgb(243, 243, 243));
            showLevelText = a.getBoolean(R.styleable.aqiBar_show_level_text, false);
            mTextSize = a.getDimensionPixelSize(R.styleable.aqiBar_level_text_size, 30);
            a.recycle();
        }
        mFinishWheelPaint = new Paint();
        mFinishWheelPaint.setColor(Color.rgb(100, 113, 205));
        mFinishWheelPaint.setStyle(Paint.Style.STROKE); //圆环的样子
        mFinishWheelPaint.setStrokeCap(Paint.Cap.ROUND);

        mFinishWheelPaint.setAntiAlias(true);//抗锯齿

        mCenterWheelPaint = new Paint();
        mCenterWheelPaint.setColor(Color.rgb(243, 243, 243));
        mCenterWheelPaint.setStyle(Paint.Style.STROKE); //圆环的样子
        mCenterWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mCenterWheelPaint.setAntiAlias(true);//抗锯齿


        mDefaultWheelPaint = new Paint();
        mDefaultWheelPaint.setColor(Color.rgb(127, 127, 127));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE); //圆环的样子
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultWheelPaint.setAntiAlias(true);//抗锯齿


        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setColor(Color.WHITE);


        mStepPaint = new Paint();
        mStepPaint.setAntiAlias(true);
        mStepPaint.setColor(Color.rgb(118, 76, 118));

        mTargetPaint = new Paint();
        mTargetPaint.setAntiAlias(true);
        mTargetPaint.setColor(Color.rgb(118, 76, 118));

        mAnim = new BarAnimation();

        // The US symbols keep a dot as the separator, so Float.parseFloat can read back the
        // formatted string; a comma would make it throw NumberFormatException.
        mDecimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        mLevelTextPaint = new Paint();
        mLevelTextPaint.setAntiAlias(true);
    }

    /**
     * The frames only write the enclosing view's fields, using mStepNum and mMaxStepNum, so the
     * target must be set before the animation starts.
     */
    public class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // Intermediate frames scale linearly with interpolatedTime: a mapped 200 at time 0.5
            // gives 200·0.5·100/600 = 16.67, stored as 16.7 percent, and a 60° sweep.
            if (interpolatedTime < 1.0f) {
                mPercent = Float.parseFloat(mDecimalFormat.format(mStepNum * interpolatedTime * 100 / mMaxStepNum));
                mSweepAnglePer = (mStepNum * interpolatedTime * 360 / mMaxStepNum);
                mCurrStepNum = (int) (mStepNum * interpolatedTime);
            } else {
                // The final frame recomputes from the exact target; the sweep below uses integer
                // division, so a mapped 166 gives 166·360/600 = 99°, while earlier frames
                // approached 99.6°.
                mPercent = Float.parseFloat(mDecimalFormat.format(mStepNum * 100f / mMaxStepNum));
                if (mPercent > 100) {
                    mPercent = 100;
                }
                PERCENT = String.valueOf(mPercent);
                mSweepAnglePer = mStepNum * 360 / mMaxStepNum;
                mCurrStepNum = mStepNum;
            }
            requestLayout();
        }
    }

    /**
     * Fixed pixel gaps that do not scale with the view: levelWheelPad separates the wheel from its
     * labels, and levelTextPad separates a number from the word below it.
     */
    static final int levelTextPad = 10;
    static final int levelWheelPad = 30;

    /**
     * The grey track and the ticks go down before the gradient arc, so the arc, drawn last, paints
     * over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawAqiLevel(canvas);
        drawNum(canvas);


        mCenterWheelPaint.setColor(circle_color);
        // The background track runs 300° clockwise from 120° to 60°; the two bottom ticks drawn in
        // drawLevel mark its ends.
        canvas.drawArc(mWheelRect, START_DRGEE, 300, false, mCenterWheelPaint);
        drawLevel(canvas);
        if (showLevelText) {
            drawLevelValue(canvas);
        }
        drawColor(canvas);


    }


    private void drawNum(Canvas canvas) {

        int stepDimension = getColorByAqiValue();
        mStepPaint.setColor(stepDimension);

        // The exact drawn string is measured so that the number is centered on the wheel; the
        // number shown is the raw mSourceNum, not the mapped value.
        float stepTxtSize = mStepPaint.measureText(String.valueOf(mSourceNum));

        canvas.drawText("" + mSourceNum,
                mWheelRect.centerX() - stepTxtSize / 2, mStepY, mStepPaint);


    }

    /**
     * Bands of the raw value end at 50, 100, 150, 200, 300 and 500, with one more band above;
     * drawAqiLevel repeats these thresholds for its text.
     */
    private int getColorByAqiValue() {
        int def = getResources().getColor(R.color.color_environment_1);
        if (mSourceNum <= 50) {
            def = getResources().getColor(R.color.color_environment_1);
        } else if (mSourceNum <= 100) {
            def = getResources().getColor(R.color.color_environment_2);
        } else if (mSourceNum <= 150) {
            def = getResources().getColor(R.color.color_environment_3);
        } else if (mSourceNum <= 200) {
            def = getResources().getColor(R.color.color_environment_4);
        } else if (mSourceNum <= 300) {
            def = getResources().getColor(R.color.color_environment_5);
        } else if (mSourceNum <= 500) {
            def = getResources().getColor(R.color.color_environment_6);
        } else {
            def = getResources().getColor(R.color.color_environment_7);
        }
        return def;
    }


    /**
     * Places seven number and word pairs just outside the wheel at the same angles as drawLevel's
     * ticks: diagonal points use r/√2 for both offsets, and lower points use r/2 sideways and
     * r·√3/2 down.
     */
    private void drawLevelValue(Canvas canvas) {
        float mWheelCenterX = mWheelRect.centerX();
        float mWheelCenterY = mWheelRect.centerY();

        float mWheelLeft = mWheelRect.left;
        float mWheelTop = mWheelRect.top;
        float mWheelRight = mWheelRect.right;

        // The outer radius; the inner radius is shorter by ConvertUtil.dip2px of half the ring
        // width. With r = 200, the 45° offsets are √(200²/2) ≈ 141.
        float mWheelRadiuXscroll = mWheelCenterX - mWheelLeft;//圆半径
        float mWheelRadiuYscroll = mWheelRadiuXscroll - ConvertUtil.dip2px(getContext(), mCircleStrokeWidth / 2);//刻度的比较短的圆半径
        //绘制左上角刻度文字
        float mWheelLeftTopX = (float) (mWheelCenterX - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));
        float mWheelLeftTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));

        float mWheelKeduLeftTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));
        float mWheelKeduLeftTopX = (float) (mWheelCenterX - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));


        //绘制右上角刻度文字
        float mWheelRightTopX = (float) (mWheelCenterX + Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));
        float mWheelRightTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));

        float mWheelKeduRightTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));
        float mWheelKeduRightTopX = (float) (mWheelCenterX + Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));


        //绘制中右下角刻度文字
        float mWheelCenterRightButtomX = mWheelCenterX + mWheelRadiuXscroll / 2;
        // Points 60° below horizontal: with r = 200 they sit 100 to either side of the center and
        // √(200²·3/4) ≈ 173 below it.
        float mWheelCenterRightButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuXscroll * 3 * mWheelRadiuXscroll / 4));

        float mKeduWheelCenterRightButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuYscroll * 3 * mWheelRadiuYscroll / 4));
        float mKeduWheelCenterRightButtomX = mWheelCenterX + mWheelRadiuYscroll / 2;

        //绘制中左下角刻度文字
        float mWheelCenterLeftButtomX = mWheelCenterX - mWheelRadiuXscroll / 2;
        float mWheelCenterLeftButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuXscroll * 3 * mWheelRadiuXscroll / 4));

        float mKeduWheelCenterLeftButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuYscroll * 3 * mWheelRadiuYscroll / 4));
        float mKeduWheelCenterLeftButtomX = mWheelCenterX - mWheelRadiuYscroll / 2;

        // aqi_num_color
        mLevelTextPaint.setTextSize(mTextSize);
        mLevelTextPaint.setColor(aqi_num_color);


        // The number is stacked above its word: the word's baseline is levelWheelPad above the
        // wheel top, and the number sits a further mTextSize plus 10 higher.
        canvas.drawText("150", mWheelCenterX - mLevelTextPaint.measureText("150") / 2, mWheelTop - levelWheelPad - 10 - mTextSize, mLevelTextPaint);
        canvas.drawText("轻度", mWheelCenterX - mLevelTextPaint.measureText("轻度") / 2, mWheelTop - levelWheelPad, mLevelTextPaint);


        // On the left, both texts end at nearly the same right edge, and the word shifts left by
        // getEx so that it centers under a wider number.
        float left50 = getEx("50", "优", mLevelTextPaint);

        canvas.drawText("50", mWheelLeft - levelWheelPad - mLevelTextPaint.measureText("50"), mWheelCenterY - 5, mLevelTextPaint);
        canvas.drawText("优", mWheelLeft - levelWheelPad - mLevelTextPaint.measureText("优") - left50, mWheelCenterY + mTextSize + 5, mLevelTextPaint);

        float right300 = getEx("300", "重度", mLevelTextPaint);
        canvas.drawText("300", mWheelRight + levelWheelPad + right300, mWheelCenterY - 5, mLevelTextPaint);
        canvas.drawText("重度", mWheelRight + levelWheelPad, mWheelCenterY + mTextSize + 5, mLevelTextPaint);

        float leftTop100 = getEx("100", "良", mLevelTextPaint);
        canvas.drawText("100", mWheelLeftTopX - mLevelTextPaint.measureText("100") - levelWheelPad, mWheelLeftTopY - levelTextPad - mTextSize, mLevelTextPaint);
        canvas.drawText("良", mWheelLeftTopX - levelWheelPad - mLevelTextPaint.measureText("良") - leftTop100, mWheelLeftTopY, mLevelTextPaint);

        float rigthTop200 = getEx("200", "中度", mLevelTextPaint);
        canvas.drawText("200", mWheelRightTopX + levelWheelPad + rigthTop200, mWheelRightTopY - levelTextPad - mTextSize, mLevelTextPaint);
        canvas.drawText("中度", mWheelRightTopX + levelWheelPad, mWheelRightTopY, mLevelTextPaint);


        float leftButtom0 = getEx("0", "健康", mLevelTextPaint);
        canvas.drawText("0", mWheelLeftTopX - levelWheelPad - mLevelTextPaint.measureText("0") - leftButtom0, mWheelCenterLeftButtomY - levelTextPad, mLevelTextPaint);
        canvas.drawText("健康", mWheelLeftTopX - levelWheelPad - mLevelTextPaint.measureText("健康"), mWheelCenterRightButtomY + mTextSize, mLevelTextPaint);

        float rightButtom500 = getEx("500", "严重", mLevelTextPaint);
        canvas.drawText("500", mWheelRightTopX + levelWheelPad + rightButtom500, mWheelCenterRightButtomY - levelTextPad, mLevelTextPaint);
        canvas.drawText("严重", mWheelRightTopX + levelWheelPad, mWheelCenterRightButtomY + mTextSize, mLevelTextPaint);
    }

    /**
     * Returns half the width difference of the two strings, or 0 when they are equal: widths 20
     * and 12 give 4, the shift that centers the narrower text against the wider one.
     */
    private float getEx(String num, String ch, Paint paint) {
        float numLen = paint.measureText(num);
        float chLen = paint.measureText(ch);

        float diff1 = numLen - chLen;
        float diff2 = chLen - numLen;

        float d = Math.max(Math.max(diff1, diff2), 0);

        return d / 2;
    }

    /**
     * Draws seven ticks with the track paint, each running from the outer radius in to the shorter
     * one, at 0°, 60°, 120°, 180°, 225°, 270° and 315°.
     */
    private void drawLevel(Canvas canvas) {
        float mWheelCenterX = mWheelRect.centerX();
        float mWheelCenterY = mWheelRect.centerY();

        float mWheelLeft = mWheelRect.left;
        float mWheelTop = mWheelRect.top;
        float mWheelRight = mWheelRect.right;

        float mWheelRadiuXscroll = mWheelCenterX - mWheelLeft;//圆半径
        float mWheelRadiuYscroll = mWheelRadiuXscroll - ConvertUtil.dip2px(getContext(), mCircleStrokeWidth / 2);//刻度的比较短的圆半径
        //左上角刻度
        float mWheelLeftTopX = (float) (mWheelCenterX - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));
        float mWheelLeftTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));

        float mWheelKeduLeftTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));
        float mWheelKeduLeftTopX = (float) (mWheelCenterX - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));


        //右上角刻度
        float mWheelRightTopX = (float) (mWheelCenterX + Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));
        float mWheelRightTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuXscroll * mWheelRadiuXscroll / 2));

        float mWheelKeduRightTopY = (float) (mWheelCenterY - Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));
        float mWheelKeduRightTopX = (float) (mWheelCenterX + Math.sqrt(mWheelRadiuYscroll * mWheelRadiuYscroll / 2));


        //中右下角刻度
        float mWheelCenterRightButtomX = mWheelCenterX + mWheelRadiuXscroll / 2;
        float mWheelCenterRightButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuXscroll * 3 * mWheelRadiuXscroll / 4));

        float mKeduWheelCenterRightButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuYscroll * 3 * mWheelRadiuYscroll / 4));
        float mKeduWheelCenterRightButtomX = mWheelCenterX + mWheelRadiuYscroll / 2;

        //中左下角刻度
        float mWheelCenterLeftButtomX = mWheelCenterX - mWheelRadiuXscroll / 2;
        float mWheelCenterLeftButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuXscroll * 3 * mWheelRadiuXscroll / 4));

        float mKeduWheelCenterLeftButtomY = (float) (mWheelCenterY + Math.sqrt(mWheelRadiuYscroll * 3 * mWheelRadiuYscroll / 4));
        float mKeduWheelCenterLeftButtomX = mWheelCenterX - mWheelRadiuYscroll / 2;

        //绘制正上方的刻度
        canvas.drawLine(mWheelCenterX, mWheelTop + ConvertUtil.dip2px(getContext(), 0), mWheelCenterX, mWheelTop + ConvertUtil.dip2px(getContext(), mCircleStrokeWidth / 2), mCenterWheelPaint);
        //绘制左右的刻度
        canvas.drawLine(mWheelLeft, mWheelCenterY, mWheelLeft + ConvertUtil.dip2px(getContext(), mCircleStrokeWidth / 2), mWheelCenterY, mCenterWheelPaint);
        canvas.drawLine(mWheelRight - ConvertUtil.dip2px(getContext(), mCircleStrokeWidth / 2), mWheelCenterY, mWheelRight, mWheelCenterY, mCenterWheelPaint);
        //绘制左上和右上的角度
        canvas.drawLine(mWheelLeftTopX, mWheelLeftTopY, mWheelKeduLeftTopX, mWheelKeduLeftTopY, mCenterWheelPaint);
        canvas.drawLine(mWheelRightTopX, mWheelRightTopY, mWheelKeduRightTopX, mWheelKeduRightTopY, mCenterWheelPaint);
        //绘制左下和右下的刻度
        canvas.drawLine(mWheelCenterLeftButtomX, mWheelCenterLeftButtomY, mKeduWheelCenterLeftButtomX, mKeduWheelCenterLeftButtomY, mCenterWheelPaint);
        canvas.drawLine(mWheelCenterRightButtomX, mWheelCenterRightButtomY, mKeduWheelCenterRightButtomX, mKeduWheelCenterRightButtomY, mCenterWheelPaint);

    }

    /**
     * The sweep gradient is rebuilt on every draw, so each point of the progress arc takes its
     * color from its angle, not from the current value.
     */
    private void drawColor(Canvas canvas) {
        SweepGradient sweep = new SweepGradient(mWheelRect.centerX(),
                mWheelRect.centerY(), new int[]{getResources().getColor(R.color.color_environment_1), getResources().getColor(R.color.color_environment_2), getResources().getColor(R.color.color_environment_3),
                getResources().getColor(R.color.color_environment_4), getResources().getColor(R.color.color_environment_5), getResources().getColor(R.color.color_environment_6), getResources().getColor(R.color.color_environment_7)},
                new float[]{
                        25f / 600f,
                        50f / 200f,
                        75f / 200f,
                        100f / 200f,
                        125f / 200f,
                        150f / 200f,
                        275f / 300f,});

        Matrix matrix = new Matrix();
        // Rotating the gradient by START_DRGEE puts its zero point at the arc's start, so the
        // colors line up with the arc.
        matrix.setRotate(START_DRGEE, mWheelRect.centerX(), mWheelRect.centerY());
        sweep.setLocalMatrix(matrix);
        mFinishWheelPaint.setShader(sweep);
        // The arc starts 2.8° past the track start, and its length is the animated mSweepAnglePer.
        canvas.drawArc(mWheelRect, START_DRGEE + 2.8f, mSweepAnglePer, false, mFinishWheelPaint);//当前的刻度

    }

    /**
     * Uses the same bands as getColorByAqiValue, and the text is centered at mTargetY in the band
     * color.
     */
    private void drawAqiLevel(Canvas canvas) {
        String quality = "";
        if (mSourceNum <= 50) {
            quality = "空气优";
        } else if (mSourceNum <= 100) {
            quality = "空气良";
        } else if (mSourceNum <= 150) {
            quality = "轻度污染";
        } else if (mSourceNum <= 200) {
            quality = "中度污染";
        } else if (mSourceNum <= 300) {
            quality = "重度污染";
        } else if (mSourceNum <= 500) {
            quality = "严重污染";
        } else {
            quality = "污染爆表";
        }

        int stepDimension = getColorByAqiValue();
        mTargetPaint.setColor(stepDimension);

        float stepTxtSize = mTargetPaint.measureText(quality);

        canvas.drawText(quality,
                mWheelRect.centerX() - stepTxtSize / 2, mTargetY, mTargetPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller offered size becomes the side of a square, so the wheel stays circular and
        // every later size scales from it.
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        //圆环的宽度
        mCircleStrokeWidth = getTextScale(15f, min);
        mCircleKeduWidth = 10f;

        //刻度的宽度，不显示文字时不需要文字的宽度，需要留出显示文字的宽度


        if (showLevelText) {
            // With labels, the reserve holds two text lines plus both gaps in unscaled pixels:
            // mTextSize 30 reserves 2·30 + 30 + 10 = 100.
            pressExtraStrokeWidth = 2 * mTextSize + levelWheelPad + levelTextPad;
        } else {
            pressExtraStrokeWidth = getTextScale(10f, min);
        }

        // Insetting by the ring width plus the reserve keeps the stroke inside the view: a side of
        // 1000 without labels gives 30 + 20 = 50 on each edge.
        mWheelRect.set(
                mCircleStrokeWidth + pressExtraStrokeWidth,
                mCircleStrokeWidth + pressExtraStrokeWidth,
                min - mCircleStrokeWidth - pressExtraStrokeWidth,
                min - mCircleStrokeWidth - pressExtraStrokeWidth);

        mTitlePaint.setTextSize(getTextScale(60f, min));
        mStepPaint.setTextSize(getTextScale(showLevelText ? 100f : 120f, min));
        mTargetPaint.setTextSize(getTextScale(showLevelText ? 50f : 70f, min));

        mTitleY = getTextScale(170f, min);
        mStepY = getTextScale(showLevelText ? 260f : 240f, min);
        mTargetY = getTextScale(showLevelText ? 340f : 380f, min);
        mFinishWheelPaint.setStrokeWidth(mCircleStrokeWidth);
        //圆环指向所用的paint
        mCenterWheelPaint.setStrokeWidth(mCircleKeduWidth);//圆环指向所用的paint


        mDefaultWheelPaint.setStrokeWidth(mCircleStrokeWidth - getTextScale(2f, min));
        mDefaultWheelPaint.setShadowLayer(getTextScale(10f, min), 0, 0, Color.rgb(127, 127, 127));
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * Maps the raw value onto the arc: up to 200 it is scaled by 5/3 (120 → 200, a 120° sweep with
     * max 600), 200–300 maps to 333–416, 300–500 maps to 416–500, and anything above 500 is
     * clamped to 500. Integer steps truncate, so 100 → 166.
     */
    public void update(int step, int duration) {
        // Stored before clamping, so values above 500 still show as passed and pick the last band.
        mSourceNum = step;
        if (step > 500) {
            step = 500;

        } else if (step <= 200) {
            step = step * 5 / 3;
        } else if (step <= 300) {
            step = (step * 5 + 1000) / 6;

        } else if (step <= 500) {
            step = (step * 5 + 3500) / 12;
        }

        mStepNum = step;

        mAnim.setDuration(duration);
        startAnimation(mAnim);
    }

    /**
     * Must be positive, because BarAnimation's final frame and setAnimationTime divide by it in
     * integer arithmetic, and zero throws ArithmeticException.
     */
    public void setMaxStepNum(int maxStepNum) {
        mMaxStepNum = maxStepNum;
        GOAL_STEP = String.valueOf(mMaxStepNum);
    }

    public void setColor(int color) {
        mFinishWheelPaint.setColor(color);
        mStepPaint.setColor(color);
    }


    /**
     * Uses the mStepNum from the last update: 2000 ms with a mapped 300 and max 600 gives 1000 ms.
     * It only sets the duration and does not start the animation.
     */
    public void setAnimationTime(int animationTime) {
        //为了使不同步数的条的动画速度一致,通过步数占设定的GOAL来计算动
        // 画时间
        int time = animationTime * mStepNum / mMaxStepNum;
        mAnim.setDuration(time);
    }

    /**
     * Converts a size on the 500-unit design square to pixels: 60 on a 250 px side gives 30.
     */
    public float getTextScale(float width, float min) {
        return width / 500f * min;
    }

}
