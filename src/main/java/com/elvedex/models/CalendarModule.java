/*
 * A ViewModel that fetches calendar data from CalendarApi and exposes each result through its own
 * public MutableLiveData field. Each request method builds the API through RPCApiFactory and
 * enqueues an asynchronous call with a ViewModelCallback. onResponse posts the payload only when
 * the response is non-null and its code is the string "0"; otherwise it posts that request's error
 * constant to the inherited errorCodeData. onFinish posts the same constant when the call failed,
 * so one error code per request covers both bad codes and failed calls. postValue lets these
 * callbacks publish from any thread.
 */
package com.elvedex.models;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseViewModel;
import com.elvedex.common.utils.AppHelper;
import com.elvedex.data.CalendarApi;
import com.elvedex.data.responses.CalendarApiBase;
import com.elvedex.data.responses.CalendarResponse;
import com.elvedex.data.responses.HolidyResponse;
import com.elvedex.data.responses.ToolsResponse;
import com.elvedex.data.responses.XyResponse;
import com.elvedex.rpc.RPCApiFactory;
import com.elvedex.rpc.callback.ViewModelCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class CalendarModule extends BaseViewModel {
    Logger mLogger = LoggerFactory.getLogger("WeatherModel");

    public MutableLiveData<CalendarResponse> calendarData = new MutableLiveData<>();

    public MutableLiveData<List<ToolsResponse>> toolsData = new MutableLiveData<>();

    public MutableLiveData<HolidyResponse> holidyData = new MutableLiveData<>();

    public MutableLiveData<XyResponse> xyResponse = new MutableLiveData<>();

    /**
     * Values posted to errorCodeData tell observers which request failed. They are distinct only
     * within this class; WeatherModel also uses 1 for its own error.
     */
    public static final int API_ERROR_Calendar = 1;
    public static final int API_ERROR_YunShi = 2;
    public static final int API_ERROR_tools = 3;
    public static final int API_ERROR_Holidy = 4;

    /**
     * Two days in milliseconds: 2*24*60*60 = 172800, then times 1000L as a long gives 172,800,000.
     */
    private static final long DAYS_2 = 2 * 24 * 60 * 60 * 1000L;

    //已废弃
    @Deprecated
    public void getCalendar(String date, String time) {
        RPCApiFactory.create(CalendarApi.class).
                getCalendarDetail(date, time).enqueue(new ViewModelCallback<CalendarApiBase<CalendarResponse>>() {
            @Override
            public void onResponse(CalendarApiBase<CalendarResponse> base) {
                // The code is compared as a string, so a null base or any code other than "0"
                // counts as an error.
                if (base != null && "0".equals(base.getCode())) {
                    calendarData.postValue(base.getData());
                } else {
                    errorCodeData.postValue(API_ERROR_Calendar);
                }
            }

            @Override
            public void onFinish(Call<CalendarApiBase<CalendarResponse>> call, boolean failed) {
                // The base callback's onFinish runs first; the error post below is added only for
                // failed calls.
                super.onFinish(call, failed);
                if (failed) {
                    errorCodeData.postValue(API_ERROR_Calendar);
                }
            }
        });
    }

    public void getYunShi(String date, String time) {
        RPCApiFactory.create(CalendarApi.class).
                getYunShi(date, time).enqueue(new ViewModelCallback<CalendarApiBase<XyResponse>>() {
            @Override
            public void onResponse(CalendarApiBase<XyResponse> base) {
                if (base != null && "0".equals(base.getCode())) {
                    xyResponse.postValue(base.getData());
                } else {
                    errorCodeData.postValue(API_ERROR_YunShi);
                }
            }

            @Override
            public void onFinish(Call<CalendarApiBase<XyResponse>> call, boolean failed) {
                super.onFinish(call, failed);
                if (failed) {
                    errorCodeData.postValue(API_ERROR_YunShi);
                }
            }
        });
    }

    public void getTools() {
        RPCApiFactory.create(CalendarApi.class).
                getTools().enqueue(new ViewModelCallback<CalendarApiBase<List<ToolsResponse>>>() {
            @Override
            public void onResponse(CalendarApiBase<List<ToolsResponse>> base) {
                if (base != null && "0".equals(base.getCode())) {
                    // A good response is published only when AppHelper.afterInstall(DAYS_2) is
                    // true. Otherwise it is reported as API_ERROR_tools, the same as a failed
                    // request.
                    if (AppHelper.afterInstall(DAYS_2)){
                        toolsData.postValue(base.getData());
                    }else {
                        errorCodeData.postValue(API_ERROR_tools);
                    }
                } else {
                    errorCodeData.postValue(API_ERROR_tools);
                }
            }

            @Override
            public void onFinish(Call<CalendarApiBase<List<ToolsResponse>>> call, boolean failed) {
                super.onFinish(call, failed);
                if (failed) {
                    errorCodeData.postValue(API_ERROR_tools);
                }
            }
        });
    }

    public void getHolidy() {
        RPCApiFactory.create(CalendarApi.class).
                getHoliday().enqueue(new ViewModelCallback<CalendarApiBase<HolidyResponse>>() {
            @Override
            public void onResponse(CalendarApiBase<HolidyResponse> base) {
                if (base != null && "0".equals(base.getCode())) {
                    holidyData.postValue(base.getData());
                } else {
                    errorCodeData.postValue(API_ERROR_Holidy);
                }
            }

            @Override
            public void onFinish(Call<CalendarApiBase<HolidyResponse>> call, boolean failed) {
                super.onFinish(call, failed);
                if (failed) {
                    errorCodeData.postValue(API_ERROR_Holidy);
                }
            }
        });
    }

}
