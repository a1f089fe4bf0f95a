/*
 * Holds the current user and weather as one shared instance, built on the first call to create()
 * through the nested holder class. init() queues a read of the saved user JSON on a single
 * background thread. setmUser() updates memory at once and queues a write of the JSON on that same
 * thread, so the load and all saves run one at a time in the order they were queued. Weather lives
 * only in memory and is lost when the process ends.
 */
package com.hy.mainui.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvedex.caiyundata.responses.weather.Weather;
import com.elvedex.common.SaveData;
import com.elvedex.entitys.User;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Global {

    private User mUser;

    private Weather mWeather;

    /**
     * A single thread, so a save queued after init() cannot run before the load.
     */
    private ExecutorService mPool = Executors.newSingleThreadExecutor();

    public static Global create() {
        return GlobalHolder.instance;
    }

    private static class GlobalHolder {

        public static Global instance = new Global();

    }


    private Global() {}

    public void init(){
        initCache();
    }

    private void initCache() {
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                String userjson = SaveData.getString("cacheuser", null);
                if(!TextUtils.isEmpty(userjson) && mUser == null){
                    // Runs on the pool thread. Until this finishes, getmUser() can return null
                    // even when a user was saved; a user set meanwhile is kept.
                    mUser =  new Gson().fromJson(userjson, User.class);
                }
            }
        });

    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null user is stored as an empty string, which the load step treats as no saved
                // user.
                SaveData.putString("cacheuser", mUser==null?"":new Gson().toJson(Global.this.mUser));
            }
        });

    }

    public Weather getmWeather() {
        return mWeather;
    }

    public void setmWeather(Weather mWeather) {
        this.mWeather = mWeather;
    }
}
