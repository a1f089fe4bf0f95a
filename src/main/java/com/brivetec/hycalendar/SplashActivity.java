/*
 * Launch screen that shows today's day of month and lunar date, then gates entry on agreement to
 * the terms. A stored flag skips the dialog; otherwise a first dialog asks, and refusing it opens
 * a second one. Agreeing in either dialog saves the flag and opens HomeActivity after two seconds.
 * Refusing the second dialog closes this screen.
 */
package com.brivetec.hycalendar;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.hy.mainui.activitys.HomeActivity;
import com.hy.mainui.dialogs.XieyiDialog;
import com.hy.mainui.dialogs.XieyiDialog2;
import com.elvedex.common.SaveData;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.lunar.LunarDate;
import com.jaeger.library.StatusBarUtil;

import java.util.Calendar;

/**
 * 初始的Activity界面
 */

public class SplashActivity extends BaseActivity {

    private TextView mTvDate;
    private TextView mTvLuner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // showAlert runs before initView, yet the dates are still filled in, because goMain only
        // opens the home screen after a delay.
        showAlert();
        initView();
    }

    private void initView() {
        mTvDate = findViewById(R.id.tv_date);
        mTvLuner = findViewById(R.id.tv_luner);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mTvDate.setText(String.valueOf(day));
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged, so LunarDate
        // receives the zero-based month.
        int[] ld = LunarDate.calculateLunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        String lunerStr = LunarDate.getNormalLunarDateString(ld);
        mTvLuner.setText(lunerStr);
    }


    /**
     * 展示一个确认键
     */
    private void showAlert() {
        // The flag persists in SaveData, so consent is asked only until the user agrees once.
        boolean isAgree = SaveData.getBoolean("yonghuxieyi", false);
        if (isAgree) {
            goMain();
        } else {
            final XieyiDialog dialog = new XieyiDialog(this);
            dialog.setmAgree(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SaveData.putBoolean("yonghuxieyi", true);
                    goMain();
                }
            });
            dialog.setmDisAgree(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showAlertAgain();
                }
            });
            dialog.show();
        }
    }

    private void goMain() {
        // The Handler posts to the calling thread's looper, here the main thread. After 2000 ms
        // the home screen starts and the splash finishes, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.start(SplashActivity.this);
                finish();
            }
        }, 2000);
    }

    private void showAlertAgain() {
        final XieyiDialog2 dialog = new XieyiDialog2(this);
        dialog.setmDisAgree(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining again only finishes this activity; the flag stays unset, so the next
                // launch asks again.
                finish();
            }
        });
        dialog.setmAgree(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SaveData.putBoolean("yonghuxieyi", true);
                goMain();
            }
        });
        dialog.show();
    }
}
