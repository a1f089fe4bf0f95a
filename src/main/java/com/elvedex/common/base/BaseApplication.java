/*
 * Stores itself in a static field in onCreate, so getInstance returns null before that, and
 * registers the shared activity tracker.
 */
package com.elvedex.common.base;

import android.app.Application;

import com.elvedex.common.ActivityLifecycle;

/**
 * 应用基类，保存全局的Application实例
 */
public class BaseApplication extends Application {
    private static BaseApplication mInstance;

    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerActivityLifecycleCallbacks(ActivityLifecycle.getInstance());
    }
}
