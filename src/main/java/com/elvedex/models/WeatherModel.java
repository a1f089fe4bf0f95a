/*
 * A ViewModel that requests weather for a location string from CaiYunApi and posts the result to
 * weatherData. A "failed" status or a failed call posts GET_WEATHER_ERROR to the inherited
 * errorCodeData.
 */
package com.elvedex.models;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.caiyundata.CaiYunApi;
import com.elvedex.caiyundata.responses.CaiYunApiBase;
import com.elvedex.caiyundata.responses.weather.Weather;
import com.elvedex.common.base.BaseViewModel;
import com.elvedex.rpc.RPCApiFactory;
import com.elvedex.rpc.callback.ViewModelCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class WeatherModel extends BaseViewModel {
    Logger mLogger = LoggerFactory.getLogger("WeatherModel");
    public final static int GET_WEATHER_ERROR = 1;
    public MutableLiveData<Weather> weatherData = new MutableLiveData<>();

    public void getWeatther(String location) {
        RPCApiFactory.create(CaiYunApi.class)
                .getWeather(location)
                .enqueue(new ViewModelCallback<CaiYunApiBase<Weather>>() {
                    @Override
                    public void onResponse(CaiYunApiBase<Weather> base) {
                        // Only the exact status "failed" is treated as an error here; any other
                        // status, including null, goes on to read the result.
                        if ("failed".equals(base.getStatus())) {
                            errorCodeData.postValue(GET_WEATHER_ERROR);
                            return;
                        }
                        Weather result = base.getResult();
                        if (result != null) {
                            // The result is stamped with the local time of receipt in
                            // milliseconds.
                            result.setLastTime(System.currentTimeMillis());
                        }
                        // A null result is still posted, so observers must handle null weather.
                        weatherData.postValue(result);
                    }

                    @Override
                    public void onFinish(Call<CaiYunApiBase<Weather>> call, boolean failed) {
                        super.onFinish(call, failed);
                        // A failed call posts the same code as a "failed" status, so observers see
                        // one error value for both.
                        if (failed) {
                            errorCodeData.postValue(GET_WEATHER_ERROR);
                        }
                    }
                });
    }

}
