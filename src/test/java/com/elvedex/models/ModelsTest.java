/*
 * Exercises CalendarModule and WeatherModel against LocalServer, which answers the app's API paths
 * with canned JSON or status codes. Each test observes errorCodeData forever and collects the
 * posted codes into errors. It then calls a request method and uses waitFor to run the main looper
 * until the LiveData value or the error code appears. setUp opens the SaveData store before the
 * models run, and tearDown stops the server so port 80 is free for the next test.
 */
package com.elvedex.models;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvedex.caiyundata.responses.weather.Weather;
import com.elvedex.common.SaveData;
import com.elvedex.testing.LocalServer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private LocalServer local;
    /**
     * Filled on the main looper by observeForever callbacks; tests poll it through waitFor because
     * the codes arrive asynchronously.
     */
    private final List<Integer> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        SaveData.open(RuntimeEnvironment.getApplication(), "HY_CALENDAR_CACHE");
    }

    @After
    public void tearDown() throws Exception {
        local.shutdown();
    }

    @Test
    public void calendarModulePostsDataOnCodeZeroAndErrorsOtherwise() throws Exception {
        CalendarModule module = new CalendarModule();
        // observeForever needs no lifecycle owner, so the observer stays attached for the whole
        // test.
        module.errorCodeData.observeForever(errors::add);
        local.answer("/wnl/api/xiuban.json", "{\"code\":\"0\",\"data\":{\"version\":\"20261201\",\"years\":[{\"year\":\"2026\",\"ban\":[\"2026-02-14\"],\"xiu\":[\"2026-02-17\"]}]}}");
        module.getHolidy();
        // Code "0" makes the module post the parsed data, and the xiu list is read back from the
        // first year entry.
        waitFor(() -> module.holidyData.getValue() != null);
        assertEquals("2026-02-17", module.holidyData.getValue().getYears().get(0).getXiu().get(0));

        local.answer("/wnl/api/yunshi/2026/20261212.json", "{\"code\":\"0\",\"data\":{\"mojie\":{\"summary\":73,\"color\":\"天蓝\",\"number\":\"3\"}}}");
        module.getYunShi("2026", "20261212");
        waitFor(() -> module.xyResponse.getValue() != null);
        assertEquals("天蓝", module.xyResponse.getValue().getMojie().getColor());

        // A non-zero code with no data must post API_ERROR_Calendar and leave calendarData unset.
        local.answer("/wnl/api/date/2026/20261212.json", "{\"code\":\"1\"}");
        module.getCalendar("2026", "20261212");
        waitFor(() -> errors.contains(CalendarModule.API_ERROR_Calendar));
        assertNull(module.calendarData.getValue());

        // the server is down for this one: 404
        module.getYunShi("2026", "20261213");
        // An HTTP failure maps to the same per-endpoint code as a bad code in the body.
        waitFor(() -> errors.contains(CalendarModule.API_ERROR_YunShi));

        // This 500 replaces the earlier holiday answer in the map, because answers are keyed by
        // path.
        local.answer("/wnl/api/xiuban.json", new MockResponse().setResponseCode(500));
        module.getHolidy();
        waitFor(() -> errors.contains(CalendarModule.API_ERROR_Holidy));
    }

    @Test
    public void toolsWaitTwoDaysAfterInstall() throws Exception {
        // stored at the first start; a fresh install gets the error code
        SaveData.putLong("install_time", System.currentTimeMillis());
        // The tools answer below is valid with code 0, so the error can only come from the
        // install-time check, and toolsData must stay null.
        CalendarModule module = new CalendarModule();
        module.errorCodeData.observeForever(errors::add);
        local.answer("/wnl/api/tools.json", "{\"code\":\"0\",\"data\":[{\"name\":\"万年历\",\"url\":\"http://tools.example/\"}]}");
        module.getTools();
        waitFor(() -> errors.contains(CalendarModule.API_ERROR_tools));
        assertNull(module.toolsData.getValue());
    }

    @Test
    public void weatherIsStampedOrReportedAsAnError() throws Exception {
        WeatherModel model = new WeatherModel();
        model.errorCodeData.observeForever(errors::add);
        // The location string goes into the path unchanged, between the version segment and
        // weather.json.
        local.answer("/v2.5/116.4,39.9/weather.json", "{\"status\":\"ok\",\"result\":{\"daily\":{\"skycon\":[{\"date\":\"2026-12-12T00:00+08:00\",\"value\":\"CLEAR_DAY\"}]}}}");
        // before is taken ahead of the call, so getLastTime() >= before shows that the model
        // stamps the weather with a time at or after the request rather than leaving it unset.
        long before = System.currentTimeMillis();
        model.getWeatther("116.4,39.9");
        waitFor(() -> model.weatherData.getValue() != null);
        Weather weather = model.weatherData.getValue();
        assertEquals("CLEAR_DAY", weather.getDaily().getTodaySkycon(0).getValue());
        assertTrue(weather.getLastTime() >= before);

        // A status other than "ok" posts one GET_WEATHER_ERROR; errors.size() serves as the wait
        // condition because the same code is posted twice.
        local.answer("/v2.5/116.4,39.9/weather.json", "{\"status\":\"failed\"}");
        model.getWeatther("116.4,39.9");
        waitFor(() -> errors.size() == 1);
        assertEquals(Integer.valueOf(WeatherModel.GET_WEATHER_ERROR), errors.get(0));

        // With the server stopped the connection itself fails, and that must post a second
        // GET_WEATHER_ERROR.
        local.shutdown();
        model.getWeatther("116.4,39.9");
        waitFor(() -> errors.size() == 2);
        assertEquals(Integer.valueOf(WeatherModel.GET_WEATHER_ERROR), errors.get(1));
    }
}
