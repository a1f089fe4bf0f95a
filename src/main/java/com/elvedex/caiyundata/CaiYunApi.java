package com.elvedex.caiyundata;

import com.elvedex.caiyundata.responses.CaiYunApiBase;
import com.elvedex.caiyundata.responses.weather.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 彩云天气接口，location为"经度,纬度"
 */
public interface CaiYunApi {

    // 获取逐日天气预报和预警
    @GET("v2.5/{location}/weather.json")
    Call<CaiYunApiBase<Weather>> getWeather(@Path("location") String location);
}
