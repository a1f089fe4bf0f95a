/*
 * Compound view that inflates its layout in both constructors and shows the three string lists
 * passed to setData: yi and ji as tags in two flow layouts, jie as tappable rows. Each setData
 * call clears and rebuilds every container. Taps reach the host through one ClickListener:
 * onYJClick for the yi/ji area, and onJieriClick with the tapped row's text.
 */
package com.elvedex.views.calendaryi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norbelix.module.customizedUI.R;

import com.google.android.material.internal.FlowLayout;
import com.elvedex.common.utils.AppHelper;

import java.util.List;

/**
 * 宜忌的一组View
 */
public class YJView extends RelativeLayout implements View.OnClickListener {

    private FlowLayout mFlowlayoutYi;
    private TextView mTvYjDetail;
    private FlowLayout mFlowlayoutJi;
    private LinearLayout mLinearlayoutJie;
    private View mLine;
    /**
     * Optional; every tap checks it for null and reads it at tap time, so it may be set before or
     * after setData.
     */
    private ClickListener mListener;

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onYJClick();

        void onJieriClick(String jr);
    }

    public YJView(Context context) {
        super(context);
        initView(context);
    }

    public YJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * Both constructors call this, so the fields below are filled before setData uses them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yjview, this);
        mFlowlayoutYi = findViewById(R.id.flowlayout_yi);
        mTvYjDetail = findViewById(R.id.tv_yj_detail);
        mFlowlayoutJi = findViewById(R.id.flowlayout_ji);
        mLinearlayoutJie = findViewById(R.id.ll_jie);
        mLine = findViewById(R.id.line1);

        View tvDetal = findViewById(R.id.tv_yj_icon);
        // The icons, the detail text and both flow layouts all share this view as click handler,
        // and onClick maps each of these ids to onYJClick.
        tvDetal.setOnClickListener(this);
        findViewById(R.id.flowlayout_yi).setOnClickListener(this);
        findViewById(R.id.tv_yj_detail).setOnClickListener(this);
        findViewById(R.id.tv_ji_icon).setOnClickListener(this);
        findViewById(R.id.flowlayout_ji).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_yj_icon || id == R.id.flowlayout_yi || id == R.id.tv_yj_detail || id == R.id.tv_ji_icon || id == R.id.flowlayout_ji) {
            if (mListener != null) {
                mListener.onYJClick();
            }
        }
    }

    public void setData(List<String> yi, List<String> ji, List<String> jie) {
        // Clearing first keeps repeated calls from stacking old tags under new ones.
        mFlowlayoutYi.removeAllViews();
        mFlowlayoutJi.removeAllViews();
        mLinearlayoutJie.removeAllViews();

        //设置宜
        if (AppHelper.checkCollection(yi)) {
            for (String s : yi) {
                // Inflated with a null parent, so the item's layout params from XML are not
                // applied and the FlowLayout gives it defaults on addView.
                TextView tv_tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.yi_ji_jie_item, null);
                tv_tag.setText(s);
                mFlowlayoutYi.addView(tv_tag);
            }
        } else {
            // When checkCollection rejects yi, a single 诸事不宜 tag stands in its place, so the row
            // never shows empty.
            TextView tv_tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.yi_ji_jie_item, null);
            tv_tag.setText("诸事不宜");
            mFlowlayoutYi.addView(tv_tag);
        }
        //设置忌
        if (AppHelper.checkCollection(ji)) {
            for (String s : ji) {
                TextView tv_tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.yi_ji_jie_item, null);
                tv_tag.setText(s);
                mFlowlayoutJi.addView(tv_tag);
            }
        } else {
            // The ji row uses the same placeholder text as yi when its list is rejected.
            TextView tv_tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.yi_ji_jie_item, null);
            tv_tag.setText("诸事不宜");
            mFlowlayoutJi.addView(tv_tag);
        }

        //设置节假日
        if (AppHelper.checkCollection(jie)) {
            for (String s : jie) {
                RelativeLayout top = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.jie_item, null);
                TextView v = top.findViewById(R.id.tv_jieri);
                v.setText(s);
                mLinearlayoutJie.addView(top);

                // The anonymous listener captures this row's s, so each row reports its own text.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onJieriClick(s);
                        }
                    }
                };
                top.setOnClickListener(clickListener);
            }

            // The jie container and the divider line are switched together: VISIBLE when there are
            // entries, otherwise GONE, so they take no space.
            mLinearlayoutJie.setVisibility(VISIBLE);
            mLine.setVisibility(VISIBLE);
        } else {
            mLinearlayoutJie.setVisibility(GONE);
            mLine.setVisibility(GONE);
        }
    }
}
