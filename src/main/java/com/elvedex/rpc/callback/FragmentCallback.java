/*
 * Relays a Retrofit call's outcome to a fragment held only weakly, so a pending request does not
 * keep the fragment alive. Both callbacks stop on cancelled calls or when canContinue rejects the
 * fragment. Otherwise subclasses get onResponse with the body and onFinish with an error flag, and
 * failures show a shared error message.
 */
package com.elvedex.rpc.callback;

import androidx.fragment.app.FragmentActivity;

import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.AppHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 回调对象，如果Fragment实例依然存活，则通知到界面，
 */
abstract public class FragmentCallback<T> extends BaseCallback<T> {
	private static Logger logger= LoggerFactory.getLogger("FragmentCallback");

	private WeakReference<BaseFragment> weakReference=null;

	public FragmentCallback(BaseFragment baseFragment){
		weakReference=new WeakReference<BaseFragment>(baseFragment);
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		super.onResponse(call, response);
		if (call.isCanceled()){
			logger.info("call isCanceled, stop do more,url={}", call.request().url());
			return;
		}
		BaseFragment baseFragment= weakReference == null ? null: weakReference.get();
		if (!canContinue(baseFragment)) {
			return;
		}
		FragmentActivity activity= baseFragment.getActivity();
		// A success with a null body counts as an error. With a body, onResponse runs and
		// onFinish(false) follows in finally, even when a debug build rethrows.
		if (response!=null && response.isSuccessful()){
			if (response.body() == null){
				showJsonParseErrorMsg(activity);
				onFinish(call, true);
				return;
			}
			try{
				onResponse(response.body());
			}catch (Throwable t){
				if (AppHelper.isDebugable(activity)){
					throw t;
				}else {
					logger.error("onResponse has Exception",t);
				}
			}finally {
				onFinish(call, false);
			}
		}else {
			showServerErrorMsg(activity);//显示后台服务错误信息
			onFinish(call, true);
		}
	}

	public void onResponse(T result){}

	public void onFinish(Call<T> call, boolean error){}

	@Override
	public void onFailure(Call<T> call, Throwable e) {
		super.onFailure(call, e);
		if (call.isCanceled()){
			logger.info("call isCanceled, stop do more,url={}", call.request().url());
			return;
		}
		BaseFragment baseFragment= weakReference == null ? null: weakReference.get();
		if (!canContinue(baseFragment)) {
			return;
		}
		// Here onFinish runs before the message is chosen: a JSONException cause shows the
		// parse-error message, and anything else shows the network message while the activity is
		// still present.
		onFinish(call, true);
		FragmentActivity activity= baseFragment.getActivity();
		//Json解析失败类型的异常
		if (e!=null && e.getCause() instanceof JSONException){
			showJsonParseErrorMsg(activity);//显示数据解析错误信息
			return;
		}
		//先确定显示统一的提示信息
		if (activity!=null){
			showNetworkErrorMsg(activity);
		}
	}

}
