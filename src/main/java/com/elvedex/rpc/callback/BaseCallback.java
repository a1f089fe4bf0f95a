/*
 * Base for Retrofit callbacks that drive the UI. Its onResponse and onFailure only log the URL and
 * outcome, and subclasses call them first. It also provides liveness checks for fragments and
 * activities, plus three short toasts for parse, server and network errors.
 */
package com.elvedex.rpc.callback;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.elvedex.common.ToastCompat;
import com.elvedex.common.base.BaseFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 界面回调的基类：记录结果，判断界面是否还在，显示统一的错误提示
 */
public abstract class BaseCallback<T> implements Callback<T> {
    private static final Logger logger = LoggerFactory.getLogger("BaseCallback");

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null response is logged with code -1.
        logger.info("onResponse url={}, code={}", call.request().url(), response == null ? -1 : response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The throwable is passed as the extra last argument, so SLF4J logs its stack trace
        // instead of using it to fill a placeholder.
        logger.warn("onFailure url={}", call.request().url(), t);
    }

    /**
     * Fragment还在界面上才继续通知
     */
    protected boolean canContinue(BaseFragment fragment) {
        // A fragment counts as live only if it is attached, not being removed, and its host
        // activity passes the activity check.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && canContinue(fragment.getActivity());
    }

    /**
     * Activity没有结束才继续通知
     */
    protected boolean canContinue(Activity activity) {
        // Both finishing and destroyed activities are rejected, so no toast is shown on a closing
        // screen.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    protected void showJsonParseErrorMsg(Context context) {
        ToastCompat.show(context, "数据解析错误", Toast.LENGTH_SHORT);
    }

    protected void showServerErrorMsg(Context context) {
        ToastCompat.show(context, "服务器开小差了，请稍后再试", Toast.LENGTH_SHORT);
    }

    protected void showNetworkErrorMsg(Context context) {
        ToastCompat.show(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
    }
}
