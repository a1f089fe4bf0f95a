/*
 * Retrofit callback for ViewModels, with no UI checks and no toasts, only a log line on failure.
 * Every outcome ends in one onFinish call. That call is preceded by onResponse(T) only when the
 * status is successful and the body is non-null.
 */
package com.elvedex.rpc.callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewModel使用的回调，没有界面：成功时onResponse(T)，最后onFinish(call, 是否失败)
 */
public abstract class ViewModelCallback<T> implements Callback<T> {
    private static Logger logger = LoggerFactory.getLogger("ViewModelCallback");

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful status with an empty body is counted as a failure here, with no separate
        // message.
        if (response.isSuccessful() && response.body() != null) {
            // The finally block still runs onFinish(call, false) if onResponse(T) throws.
            try {
                onResponse(response.body());
            } finally {
                onFinish(call, false);
            }
        } else {
            logger.warn("response fail url={}, code={}", call.request().url(), response.code());
            onFinish(call, true);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        logger.warn("onFailure url={}", call.request().url(), t);
        onFinish(call, true);
    }

    public void onResponse(T result) {
    }

    public void onFinish(Call<T> call, boolean failed) {
    }
}
