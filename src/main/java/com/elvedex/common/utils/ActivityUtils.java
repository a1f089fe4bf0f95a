/*
 * Shows short messages to the user through one reused static toast, and reads the status bar
 * height through a reflected internal resource id. Calls made off the main thread are posted to
 * the current activity's UI thread before the toast is touched. Because the toast is shared, each
 * new tip replaces the text and duration of the previous one rather than queueing another.
 * Exceptions raised directly in showTip or in the status bar lookup are logged, not rethrown.
 */
package com.elvedex.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.elvedex.common.ActivityLifecycle;
import com.elvedex.common.base.BaseApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Field;

public class ActivityUtils {
    private static Toast mToast;
    public static final Dialog loadingDialog = null;
    private static Logger logger = LoggerFactory.getLogger("BaseDialog");
    public static void showTip(final String msg, final boolean timeLong) {
        try {
            // On the main thread the toast is shown directly; otherwise it is posted to the
            // tracked activity, and if that activity is null the resulting exception is caught and
            // logged below.
            if (AppHelper.isMainThread()) {
                showToast(msg, timeLong);
            }else{
                ActivityLifecycle.getInstance().getMactivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(msg, timeLong);
                    }
                });
            }
        }catch(Exception e){
            logger.error("e", e);
        }



    }

    public static void showToast(String msg, boolean timeLong) {
        if(mToast == null){
            // The toast is created once and reused; a later call sets its text and duration.
            mToast = Toast.makeText(BaseApplication.getInstance(),msg,timeLong== true ? Toast.LENGTH_LONG: Toast.LENGTH_SHORT);
        }else{
            mToast.setText(msg);
            mToast.setDuration(timeLong== true ? Toast.LENGTH_LONG: Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = null;

            // Reads the internal status_bar_height resource id via reflection
            c = Class.forName("com.android.internal.R$dimen");

            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is a resource id, which is then turned into a pixel size for the
            // current display density.
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            logger.error("e", e);
        }
        // Stays 0 if the class, field or resource lookup fails.
        return result;
    }

    /**
     * Resolves the string through the application context and shows it as a short tip.
     */
    public static void showTip(int resId) {
        showTip(BaseApplication.getInstance().getString(resId),false);
    }

    public static void showTipOnUIThread(final String msg,final boolean tLong){
        // With no tracked activity the tip is silently dropped; otherwise showTip runs on the UI
        // thread and takes its direct path.
        if(ActivityLifecycle.getInstance().getMactivity() != null) {
            ActivityLifecycle.getInstance().getMactivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTip(msg,tLong);
                }
            });
        }
    }
}
