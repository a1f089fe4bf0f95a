/*
 * Keeps one holiday response as Gson JSON under a fixed SaveData key and reads it back, through
 * one lazily created shared instance. Writes run on a single-thread executor, so they land in
 * submission order off the caller's thread, while reads run right away; a read just after a write
 * may still see the older value.
 */
package com.elvedex.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvedex.common.SaveData;
import com.elvedex.data.responses.HolidyResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalCache {

    Gson mGson;
    ExecutorService mPool;

    private LocalCache() {
        mPool = Executors.newSingleThreadExecutor();
        mGson = new Gson();
    }

    public static LocalCache create() {
        return LocalCacheHolder.cache;
    }

    private static final String HOLIDY_KEY = "holidy_key";


    /**
     * Class initialization runs once, on the first create() call, so only one instance and one
     * executor are ever made.
     */
    private static class LocalCacheHolder {
        static LocalCache cache = new LocalCache();
    }


    public HolidyResponse getLocalHolidy() {
        String content = SaveData.getString(HOLIDY_KEY, null);
        // Null or empty stored content yields null instead of parsing.
        if (!TextUtils.isEmpty(content))
            return mGson.fromJson(content, HolidyResponse.class);
        return null;
    }


    public void setLocalHolidy(HolidyResponse response) {
        // A null response is ignored and the previously stored JSON stays in place.
        if (response == null) {
            return;
        }
        response.getUpdatetime();
        response.getVersion();

        mPool.execute(new Runnable() {
            @Override
            public void run() {
                // Serialization happens on the executor thread, so changes made to the response
                // after this call may end up in the stored JSON.
                SaveData.putString(HOLIDY_KEY, mGson.toJson(response));
            }
        });
    }

}
