/*
 * Retrofit callback that passes results to an activity only while that activity is still alive.
 * Each callback first logs through BaseCallback, then stops if the call was canceled or the weakly
 * held activity is gone, finishing or destroyed. Otherwise it calls onResponse(T) for a usable
 * body and then onFinish. It shows a toast for an empty body, an HTTP error, a JSON failure or a
 * network failure. Subclasses override the two empty hooks.
 */
package com.elvedex.rpc.callback;

import com.elvedex.common.base.BaseActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 回调对象，如果Activity依然存活，则通知到界面
 */
public abstract class ActivityCallback<T> extends BaseCallback<T> {
    private static Logger logger = LoggerFactory.getLogger("ActivityCallback");

    /**
     * Held weakly so that a pending request does not keep a closed activity in memory.
     */
    private final WeakReference<BaseActivity> weakReference;

    public ActivityCallback(BaseActivity activity) {
        weakReference = new WeakReference<BaseActivity>(activity);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Base logging runs before any early return, so canceled calls are still logged.
        super.onResponse(call, response);
        // A canceled call or a dead activity gets no hooks and no toast, so onFinish is not called
        // in those cases.
        if (call.isCanceled()) {
            logger.info("call isCanceled, stop do more,url={}", call.request().url());
            return;
        }
        BaseActivity activity = weakReference.get();
        if (!canContinue(activity)) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            // A successful status with no body is reported as a parse error and finished as
            // failed.
            if (response.body() == null) {
                showJsonParseErrorMsg(activity);
                onFinish(call, true);
                return;
            }
            // The finally block still runs onFinish(call, false) if the subclass hook throws; the
            // exception then propagates.
            try {
                onResponse(response.body());
            } finally {
                onFinish(call, false);
            }
        } else {
            // Reached for a null response or a non-2xx status.
            showServerErrorMsg(activity);
            onFinish(call, true);
        }
    }

    public void onResponse(T result) {
    }

    public void onFinish(Call<T> call, boolean error) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable e) {
        super.onFailure(call, e);
        if (call.isCanceled()) {
            logger.info("call isCanceled, stop do more,url={}", call.request().url());
            return;
        }
        BaseActivity activity = weakReference.get();
        if (!canContinue(activity)) {
            return;
        }
        // Unlike the response path, onFinish runs here before the toast is shown.
        onFinish(call, true);
        // Only a JSONException wrapped as the cause counts as a parse error. Every other failure,
        // including a null throwable, shows the network message.
        if (e != null && e.getCause() instanceof JSONException) {
            showJsonParseErrorMsg(activity);
            return;
        }
        showNetworkErrorMsg(activity);
    }
}
