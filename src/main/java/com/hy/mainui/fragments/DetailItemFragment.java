/*
 * Builds one day's almanac page from a time in millis stored in its arguments by newIstance.
 * setData turns that time into the Gregorian day, the lunar date, the cyclical year/month/day
 * string with zodiac and weekday, and the yi and ji lists looked up by month and day values. It
 * also fills the clash, direction and other HuangLiUtils texts. The left and right arrows do not
 * move anything themselves; they post a CalendarDetailMoveEvent of -1 or 1, which
 * CalendarDetailFragment turns into a page change.
 */
package com.hy.mainui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.hycalendar.mainui.R;

import com.google.android.material.internal.FlowLayout;
import com.hy.mainui.events.CalendarDetailMoveEvent;
import com.elvedex.YiJiData;
import com.elvedex.common.Constants;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.entity.YjEntity;
import com.elvedex.lunar.LunarDate;
import com.elvedex.lunar.LunarHelper;
import com.elvedex.utils.HuangLiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetailItemFragment extends BaseFragment {

    public static final String TAG = "DetailItemFragment";

    static Logger logger = LoggerFactory.getLogger(TAG);

    /**
     * Argument key for the page's time in millis, written by newIstance and read in onViewCreated.
     */
    private static final String TIME_LONG = "timel_long";

    private ImageView mIvLeft;

    private ImageView mIvRight;

    private TextView mTvDate;

    private TextView mTvNongli;

    private TextView mTvGanzhi;

    private ImageView mTvYjIcon;

    private FlowLayout mFlowlayoutYi;

    private ImageView mTvJiIcon;

    private FlowLayout mFlowlayoutJi;

    private TextView mTvChong;

    private TextView mTvDirFu;

    private TextView mTvDirCai;

    private TextView mTvDirXi;

    private TextView mTvDirHuangdao;

    private TextView mTvDirWuxing;

    private TextView mTvDirXinxiu;

    private TextView mTvDirPengzu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_item_fragment, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key gives -1, one millisecond before the epoch. Instances are meant to come
        // from newIstance, so the key is set.
        long timel = bundle.getLong(TIME_LONG, -1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timel);
        setData(calendar);
    }
    /**
     * month is Calendar's zero-based value and is passed to LunarDate unchanged; the hour is used
     * only for the cyclical hour.
     */
    private void setData(Calendar calendar) {
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        mTvDate.setText(String.valueOf(day));
        int[] lunarDate = LunarHelper.calculateLunarDate(calendar);
        String normalLunarDateString = LunarDate.getNormalLunarDateString(lunarDate);
        mTvNongli.setText("农历"+normalLunarDateString);
        int yearCyc = LunarDate.getCyclicalYear(year,month,day);
        int monthCyc = LunarDate.getCyclicalMonth(year,month,day);
        int dayCyc = LunarDate.getCyclicalDay(year,month,day);
        int hourCyc = LunarDate.getCyclicalHour(day,hour);
        String zodia="";
        // The zodiac comes from the first element of the lunar result; if that result is null or
        // empty, the year text has no zodiac.
        if (lunarDate != null && lunarDate.length > 0) {
            zodia= LunarDate.getChineseZodiac(lunarDate[0]);
        }
        String yearCycStr = LunarDate.getCyclicalString(yearCyc);
        String monthCycStr = LunarDate.getCyclicalString(monthCyc);
        String dayCycStr = LunarDate.getCyclicalString(dayCyc);
        String hourCycStr = LunarDate.getCyclicalString(hourCyc);
        // DAY_OF_WEEK runs 1 to 7 with Sunday as 1 and is used directly as the index. weekArry
        // therefore needs 8 entries, with Sunday at 1 and Saturday at 7.
        String week = Constants.weekArry[ calendar.get(Calendar.DAY_OF_WEEK)];
        mTvGanzhi.setText(yearCycStr+zodia+"年 "+monthCycStr+"月 "+dayCycStr+"日 "+week );
        //黄历相关
        String idx=YiJiData.index(monthCyc,dayCyc);
        YiJiData yijiData = YiJiData.create();
        YjEntity yjEntity = yijiData.query(idx);
        List<String> yiList = new ArrayList<String>();
        List<String> jiList = new ArrayList<String>();
        if(yjEntity!=null){
            String yi = yjEntity.getYi();
            String ji = yjEntity.getJi();
            if(!TextUtils.isEmpty(yi)){
                // Items are dot-separated; the dot is escaped because split takes a regex. For
                // example "a.b" gives the two tags "a" and "b". trim only removes spaces at the
                // two ends.
                yiList.addAll( Arrays.asList(yi.trim().split("\\.")));
            }else{
                // An empty yi value shows one placeholder tag; an empty ji value below shows "无"
                // instead.
                yiList.add("诸事不宜");
            }
            if(!TextUtils.isEmpty(ji)){
                jiList.addAll(Arrays.asList(ji.trim().split("\\.")));
            }else{
                jiList.add("无");
            }
        }
        // Tags are added without clearing the layout first; this works because setData runs once
        // per freshly inflated view.
        for (String yi:yiList){
            // The item layout's root must be a TextView, because it is cast to one on the next
            // line.
            View itemView = LayoutInflater.from(getContext()).inflate(cn.norbelix.module.customizedUI.R.layout.yi_ji_jie_item, null);
            ((TextView)itemView).setText(yi);
            mFlowlayoutYi.addView(itemView);
        }
        for (String ji:jiList){
            View itemView = LayoutInflater.from(getContext()).inflate(cn.norbelix.module.customizedUI.R.layout.yi_ji_jie_item, null);
            ((TextView)itemView).setText(ji);
            mFlowlayoutJi.addView(itemView);
        }
        // The clash text and the sha text are joined by one space in a single field.
        String chongString = HuangLiUtils.getChongStringFull(dayCyc)+" "+HuangLiUtils.getShaString(dayCyc);
        mTvChong.setText(chongString);
        // The xiongxiu text is computed from the full calendar; the other texts use only the
        // cyclical month and/or day values.
        String xxString = HuangLiUtils.getXiongXiuString(calendar);
        String pzString = HuangLiUtils.getPengZuString(dayCyc);
        String wuxString = HuangLiUtils.getWuXingString(monthCyc,dayCyc);
        String hdString= HuangLiUtils.getHuangDaoJiRiString(monthCyc,dayCyc);
        String xDir = HuangLiUtils.getXiShenDirection(dayCyc);
        String cDir = HuangLiUtils.getCaiShenDirection(dayCyc);
        String fDir = HuangLiUtils.getFuShenDirection(dayCyc);
        mTvDirXi.setText(xDir);
        mTvDirCai.setText(cDir);
        mTvDirFu.setText(fDir);

        mTvDirHuangdao.setText(hdString);
        mTvDirWuxing.setText(wuxString);
        mTvDirXinxiu.setText(xxString);
        mTvDirPengzu.setText(pzString);

    }

    /**
     * The only place TIME_LONG is set; creating the fragment another way leaves onViewCreated
     * without a time.
     */
    public static BaseFragment newIstance(long timelong) {
        Bundle bundle = new Bundle();
        bundle.putLong(TIME_LONG, timelong);
        DetailItemFragment detailItemFragment = new DetailItemFragment();
        detailItemFragment.setArguments(bundle);
        return detailItemFragment;
    }


    private void initView(View view) {
        mIvLeft = view.findViewById(R.id.iv_left);
        mIvRight = view.findViewById(R.id.iv_right);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvNongli = view.findViewById(R.id.tv_nongli);
        mTvGanzhi = view.findViewById(R.id.tv_ganzhi);
        mTvYjIcon = view.findViewById(R.id.tv_yj_icon);
        mFlowlayoutYi = view.findViewById(R.id.flowlayout_yi);
        mTvJiIcon = view.findViewById(R.id.tv_ji_icon);
        mFlowlayoutJi = view.findViewById(R.id.flowlayout_ji);
        mTvChong = view.findViewById(R.id.tv_chong);
        mTvDirFu = view.findViewById(R.id.tv_dir_fu);
        mTvDirCai = view.findViewById(R.id.tv_dir_cai);
        mTvDirXi = view.findViewById(R.id.tv_dir_xi);
        mTvDirHuangdao = view.findViewById(R.id.tv_dir_huangdao);
        mTvDirWuxing = view.findViewById(R.id.tv_dir_wuxing);
        mTvDirXinxiu = view.findViewById(R.id.tv_dir_xinxiu);
        mTvDirPengzu = view.findViewById(R.id.tv_dir_pengzu);
        // The arrows post events instead of touching the pager, since this page has no reference
        // to it; CalendarDetailFragment.onMove adds the step to the current page.
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CalendarDetailMoveEvent(-1));
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CalendarDetailMoveEvent(1));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.info("destoryView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("destory");

    }

    @Override
    public String myTag() {
        return TAG;
    }
}
