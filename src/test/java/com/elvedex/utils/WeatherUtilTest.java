/*
 * Checks WeatherUtil's text helpers under Robolectric against a two-day forecast that Gson parses
 * from inline JSON, and also checks wind, humidity and pressure strings built from single values.
 */
package com.elvedex.utils;

import static org.junit.Assert.assertEquals;

import com.elvedex.caiyundata.responses.weather.DailyBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilTest {

    @Test
    public void textsFromTheForecast() {
        // Day 0 pairs a CLOUDY daytime with a LIGHT_RAIN night, so the expected text joins both
        // with 转. Day 1 has the same clear sky by day and by night, so one word is expected. Only
        // one temperature entry is given.
        DailyBean daily = new Gson().fromJson("{\"skycon\":[{\"value\":\"LIGHT_HAZE\"},{\"value\":\"CLEAR_DAY\"}],"
                + "\"skycon_08h_20h\":[{\"value\":\"CLOUDY\"},{\"value\":\"CLEAR_DAY\"}],"
                + "\"skycon_20h_32h\":[{\"value\":\"LIGHT_RAIN\"},{\"value\":\"CLEAR_NIGHT\"}],"
                + "\"temperature\":[{\"max\":12.6,\"min\":-2.0}]}", DailyBean.class);
        WeatherUtil util = WeatherUtil.create();
        assertEquals("阴转小雨", util.getDayWeather(daily, 0));
        assertEquals("晴", util.getDayWeather(daily, 1));
        // Index 5 lies past the two entries, and an empty string is expected rather than an
        // exception.
        assertEquals("", util.getDayWeather(daily, 5));
        assertEquals("轻度雾霾", util.getHoleDayWeather(daily, 0));
        assertEquals("雾霾", util.skycon2shortweather("LIGHT_HAZE"));
        assertEquals("小雨", util.skycon2shortweather("LIGHT_RAIN"));
        // A minimum of -2.0 and a maximum of 12.6 are expected as -2~12°, so the fractions are
        // dropped, not rounded up.
        assertEquals("-2~12°", util.getDayTemp(daily, 0));
        assertEquals("东", util.getWindDirection("90"));
        assertEquals("北", util.getWindDirection("350"));
        assertEquals("西北偏北", util.getWindDirection("330"));
        assertEquals("微风", util.getWindLevel("0"));
        assertEquals("5级", util.getWindLevel("38"));
        assertEquals("18级", util.getWindLevel("221"));
        // 0.579 is expected as 57%, which is truncated. Likewise 101325 Pa gives 1013hPa, and a
        // null pressure gives an empty string.
        assertEquals("57%", util.getHumidity("0.579"));
        assertEquals("1013hPa", WeatherUtil.getQiYa("101325"));
        assertEquals("", WeatherUtil.getQiYa(null));
    }
}
