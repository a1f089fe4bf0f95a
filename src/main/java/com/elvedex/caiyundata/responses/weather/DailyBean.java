/*
 * Daily forecast lists that run in parallel by day index, with field names matching the JSON keys,
 * including the daytime and night sky condition lists.
 */
package com.elvedex.caiyundata.responses.weather;

import java.io.Serializable;
import java.util.List;

/**
 * 逐日预报，列表下标0为今天：
 * skycon : [{"date":"2026-12-12T00:00+08:00","value":"CLEAR_DAY"}]，skycon_08h_20h白天，skycon_20h_32h夜间
 * temperature : [{"date":"2026-12-12T00:00+08:00","max":12.0,"min":2.0}]
 */
public class DailyBean implements Serializable {
    private List<SkyconBean> skycon;
    private List<SkyconBean> skycon_08h_20h;
    private List<SkyconBean> skycon_20h_32h;
    private List<TemperatureBean> temperature;

    public List<SkyconBean> getSkycon() {
        return skycon;
    }

    /**
     * All four indexed getters call List.get directly: an index past the end of the list throws
     * IndexOutOfBoundsException, and a null list field throws NullPointerException.
     */
    public SkyconBean getTodaySkycon(int i) {
        return skycon.get(i);
    }

    public SkyconBean getTodaySkyconDay(int i) {
        return skycon_08h_20h.get(i);
    }

    public SkyconBean getTodaySkyconNight(int i) {
        return skycon_20h_32h.get(i);
    }

    public TemperatureBean getTodayTemp(int i) {
        return temperature.get(i);
    }

    public static class SkyconBean implements Serializable {
        private String date;
        private String value;

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Max and min stay as text; for example, ConvertUtil.String2Int("12.0", def) turns the text
     * into 12.
     */
    public static class TemperatureBean implements Serializable {
        private String date;
        private String max;
        private String min;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }
}
