/*
 * Turns weather response fields into Chinese display text: sky condition codes through a map
 * loaded from weatherdesc.json, alert codes into a color and a title from alertName.json, plus
 * pressure, temperature range, humidity, wind direction and wind force. One lazily built instance
 * from create() holds both maps. Its constructor reads the assets through AppUtils with
 * BaseApplication.getInstance(), so the application must be set up before the first create().
 * getQiYa is static and needs no instance; most other methods read mSkyCon.
 */
package com.elvedex.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvedex.caiyundata.responses.weather.AlertBean;
import com.elvedex.caiyundata.responses.weather.DailyBean;
import com.elvedex.common.ConvertUtil;
import com.elvedex.common.base.BaseApplication;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherUtil {
    Logger mLogger = LoggerFactory.getLogger("WeatherUtil");
    /**
     * Sky condition code to description text; every skycon lookup in this class goes through it.
     */
    private Map<String, String> mSkyCon;
    /**
     * Keyed by the first two characters of an alert code.
     */
    private Map<String, String> alertName;
    /**
     * Sixteen compass names clockwise from north in 22.5° steps; getWindDirection returns one
     * entry by index.
     */
    private static final String[] directArr = {"北", "东北偏北", "东北", "东北偏东", "东", "东南偏东", "东南", "东南偏南",
            "南", "西南偏南", "西南", "西南偏西", "西", "西北偏西", "西北", "西北偏北"};


    private WeatherUtil() {
        Gson gson = new Gson();
        this.mSkyCon = gson.fromJson(AppUtils.getStringFromAssetFile(BaseApplication.getInstance(), "weatherdesc.json"), Map.class);
        this.alertName = gson.fromJson(AppUtils.getStringFromAssetFile(BaseApplication.getInstance(), "alertName.json"), Map.class);
    }

    private static volatile WeatherUtil instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and every later call returns that same instance.
     */
    public static WeatherUtil create() {
        if (instance == null) {
            synchronized (WeatherUtil.class) {
                if (instance == null) {
                    instance = new WeatherUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 从返回的数据里面 获取气压 值
     *
     * @param pa
     * @return
     */
    public static String getQiYa(String pa) {
        String ret = "";
        try {
            // Pascals are divided by 100 and truncated to int, e.g. "101325" gives 1013.25, then
            // 1013, then "1013hPa"; null or non-numeric input ends in the catch and returns "".
            BigDecimal bigDecimal = new BigDecimal(pa);
            int value = bigDecimal.divide(new BigDecimal("100")).intValue();
            return value + "hPa";
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 获取预警信息的颜色
     *
     * @param _alertBean
     * @return
     */
    private String getAlertColor(AlertBean.ContentBean _alertBean) {
        String code = _alertBean.getCode();
        // Characters at index 2 and 3 choose the color, so the bean and a code of at least four
        // characters are required; an unknown pair gives "".
        code = code.substring(2, 4);
        switch (code) {
            case "01":
                return "蓝色";
            case "02":
                return "黄色";
            case "03":
                return "橙色";
            case "04":
                return "红色";
            default:
                return "";
        }
    }

    /**
     * 获取预警信息 标题
     *
     * @param _alertBean
     * @return
     */
    private String getAlertTitle(AlertBean.ContentBean _alertBean) {
        if (_alertBean == null) {
            return "";
        }
        // The first two characters select the title; a code absent from alertName gives null.
        String code = _alertBean.getCode().substring(0, 2);
        return alertName.get(code);
    }

    /**
     * 获得每天的全天天气情况
     *
     * @param _dailyBean
     * @param i
     * @return
     */
    public String getHoleDayWeather(DailyBean _dailyBean, int i) {
        // i selects the day; with no try block, a missing day or skycon throws to the caller, and
        // an unmapped code returns null.
        String skycon = _dailyBean.getTodaySkycon(i).getValue();
        String weather = mSkyCon.get(skycon);
        return weather;
    }

    /**
     * 获得每天的详细天气情况
     *
     * @param _dailyBean
     * @param i
     * @return
     */
    public String getDayWeather(DailyBean _dailyBean, int i) {
        String weather = "";
        try {
            // Missing day or night data, or a failed lookup in getWeaBySkyCon, is logged and "" is
            // returned.
            String skyconDay = _dailyBean.getTodaySkyconDay(i).getValue();
            String skyconNight = _dailyBean.getTodaySkyconNight(i).getValue();
            weather = getWeaBySkyCon(skyconDay, skyconNight);
        } catch (Exception e) {
            mLogger.error("getDayWeather:", e);
        }
        return weather;
    }

    /**
     * 获得每天的温度情况
     *
     * @param _dailyBean
     * @param i
     * @return
     */
    public String getDayTemp(DailyBean _dailyBean, int i) {
        DailyBean.TemperatureBean todayTemp = _dailyBean.getTodayTemp(i);
        String max = todayTemp.getMax();
        String min = todayTemp.getMin();
        return getDayTemp(min, max);
    }

    public String getDayTemp(String min, String max) {
        // Both ends go through ConvertUtil.String2Int with 0 as second argument; when both parse
        // as integers, "-3" and "5" give "-3~5°".
        min = String.valueOf(ConvertUtil.String2Int(min, 0));
        max = String.valueOf(ConvertUtil.String2Int(max, 0));
        String temp = min + "~" + max + "°";
        return temp;
    }

    /**
     * 获得实时天气
     *
     * @param skycon
     * @return
     */
    public String getRealTimeWeather(String skycon) {

        String weather = mSkyCon.get(skycon);

        return weather;

    }

    /**
     * 获取风向
     */
    public String getWindDirection(String degrees) {

        int di = ConvertUtil.String2Int(degrees, 0);
        int temp = 0;
        double ftemp = di;
        // Each of the 16 sectors covers 22.5° centred on a compass point, e.g. 100 falls in 78.75
        // to 101.25, giving index 4 and "东"; 360 and 0 both map to north.
        if (348.75 <= ftemp && di <= 360 || 0 <= di && ftemp <= 11.25) {
            temp = 0;
        } else if (11.25 < ftemp && ftemp <= 33.75) {
            temp = 1;
        } else if (33.75 < ftemp && ftemp <= 56.25) {
            temp = 2;
        } else if (56.25 < ftemp && ftemp <= 78.75) {
            temp = 3;
        } else if (78.75 < ftemp && ftemp <= 101.25) {
            temp = 4;
        } else if (101.25 < ftemp && ftemp <= 123.75) {
            temp = 5;
        } else if (123.75 < ftemp && ftemp <= 146.25) {
            temp = 6;
        } else if (146.25 < ftemp && ftemp <= 168.75) {
            temp = 7;
        } else if (168.75 < ftemp && ftemp <= 191.25) {
            temp = 8;
        } else if (191.25 < ftemp && ftemp <= 213.75) {
            temp = 9;
        } else if (213.75 < ftemp && ftemp <= 236.25) {
            temp = 10;
        } else if (236.25 < ftemp && ftemp <= 258.75) {
            temp = 11;
        } else if (258.75 < ftemp && ftemp <= 281.25) {
            temp = 12;
        } else if (281.25 < ftemp && ftemp <= 303.75) {
            temp = 13;
        } else if (303.75 < ftemp && ftemp <= 326.25) {
            temp = 14;
        } else if (326.25 < ftemp && ftemp < 348.75) {
            temp = 15;
        } else {
            // Negative or above-360 input is logged and temp keeps 0, so north is returned.
            mLogger.error("degrees[{}] 大于 360.0了", di);
        }

        return directArr[temp];

    }

    /**
     * 获取风级
     */
    public String getWindLevel(String wind) {

        // Each threshold is the upper bound of one force band, e.g. 15 falls in 12 to 19 and gives
        // "3级"; below 1 is "微风" and above 220 is "18级".
        int speed = ConvertUtil.String2Int(wind, 0);
        if (speed < 1) {
            return "微风";
        }
        if (speed <= 5) {
            return "1级";
        }
        if (speed <= 11) {
            return "2级";
        }
        if (speed <= 19) {
            return "3级";
        }
        if (speed <= 28) {
            return "4级";
        }
        if (speed <= 38) {
            return "5级";
        }
        if (speed <= 49) {
            return "6级";
        }
        if (speed <= 61) {
            return "7级";
        }
        if (speed <= 74) {
            return "8级";
        }
        if (speed <= 88) {
            return "9级";
        }
        if (speed <= 102) {
            return "10级";
        }
        if (speed <= 117) {
            return "11级";
        }
        if (speed <= 133) {
            return "12级";
        }
        if (speed <= 149) {
            return "13级";
        }
        if (speed <= 166) {
            return "14级";
        }
        if (speed <= 183) {
            return "15级";
        }
        if (speed <= 201) {
            return "16级";
        }
        if (speed <= 220) {
            return "17级";
        }

        return "18级";

    }

    /**
     * 获取湿度
     *
     * @param humidity
     * @return
     */
    public String getHumidity(String humidity) {
        float hum = ConvertUtil.String2Float(humidity, 0.0f);
        // A fraction is scaled to a percentage and truncated, e.g. "0.5" gives 50 and "50%".
        int ihum = (int) (hum * 100);
        return ihum + "%";
    }

    /**
     * 根据skycon 返回具体天气
     *
     * @param skycon
     * @return
     */
    public String skycon2weather(String skycon) {
        return mSkyCon.get(skycon);
    }

    public String skycon2shortweather(String skycon){
        String weatger = mSkyCon.get(skycon);
        // Mapped text longer than three characters loses its first two, so a five-character value
        // returns its last three; shorter or empty text is returned as is.
        if(!TextUtils.isEmpty(weatger) && weatger.length()>3){
            return weatger.substring(2,weatger.length());
        }
        return weatger;
    }

    /**
     * 日出到日落时间的天气 为 xx转xx
     *
     * @param skyconDay
     * @param skyconNight
     * @return
     */
    public String getWeaBySkyCon(String skyconDay, String skyconNight) {
        String dayWea = mSkyCon.get(skyconDay);
        String nightWea = mSkyCon.get(skyconNight);
        // dayWea must be non-null; equal texts return one copy, e.g. day "A" and night "B" give
        // "A转B".
        if (dayWea.equals(nightWea)) {
            return dayWea;
        } else {
            return dayWea + "转" + nightWea;
        }
    }
}
