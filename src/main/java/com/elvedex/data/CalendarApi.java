/*
 * Retrofit endpoints for calendar data, each returning a Call whose body is wrapped in
 * CalendarApiBase. Path values are inserted as given and URL-encoded by Retrofit, so callers must
 * pass year and yyyymmdd already formatted.
 */
package com.elvedex.data;

import com.elvedex.data.responses.CalendarApiBase;
import com.elvedex.data.responses.CalendarResponse;
import com.elvedex.data.responses.HolidyResponse;
import com.elvedex.data.responses.ToolsResponse;
import com.elvedex.data.responses.XyResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CalendarApi {

    // 获取黄历详情
    @GET("wnl/api/date/{year}/{yyyymmdd}.json")
    Call<CalendarApiBase<CalendarResponse>> getCalendarDetail(@Path("year") String year, @Path("yyyymmdd") String yyyymmdd);

    //获取近几年的假日安排
    @GET("wnl/api/xiuban.json")
    Call<CalendarApiBase<HolidyResponse>> getHoliday();

    /// 获取工具列表
    @GET("wnl/api/tools.json")
    Call<CalendarApiBase<List<ToolsResponse>>> getTools();

    // 获取运势
    @GET("wnl/api/yunshi/{year}/{yyyymmdd}.json")
    Call<CalendarApiBase<XyResponse>> getYunShi(@Path("year") String year, @Path("yyyymmdd") String yyyymmdd);
}
