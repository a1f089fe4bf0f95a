/*
 * Tracks one activity through lifecycle callbacks: a single shared instance, registered by
 * BaseApplication, records each activity as it resumes and forgets it once it is destroyed, and
 * getMactivity hands it out.
 */
package com.elvedex.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录当前处于前台的Activity
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycle mInstance = new ActivityLifecycle();

    private Activity mActivity;

    public static ActivityLifecycle getInstance() {
        return mInstance;
    }

    public Activity getMactivity() {
        return mActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The reference is not cleared on pause or stop, so once the app goes to the background
        // this still returns the last resumed activity.
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }
}
