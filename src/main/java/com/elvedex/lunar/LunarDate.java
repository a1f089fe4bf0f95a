/*
 * Converts Gregorian dates to and from Chinese lunar dates, derives sexagenary year, month, day
 * and hour indexes, finds solar-term days, and formats lunar dates as Chinese text. Lunar
 * arithmetic reads one packed int per year from LunarHelper.getLunarInfo(), indexed by year minus
 * 1900, after clamping the year to 1900–2099. Lunar dates pass between methods as a four-slot int
 * array: year, 1-based month, day, and a leap flag (1 for a leap month). calculateLunarDate
 * produces this array and the string builders consume it. Solar months are 0-based throughout, as
 * in Calendar.
 */
package com.elvedex.lunar;

import com.elvedex.entity.FestivalSolarTermItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class LunarDate {

    //====== 传回农历 y年的总天数
    public static int getDaysOfLunarYear(int lunarYear) {
        lunarYear = validateLunarYear(lunarYear);
        // Every month has at least 29 days, so 348 is twelve short months. The loop tests the
        // twelve bits from 0x8000 down to 0x10, one per month, and each set bit adds a thirtieth
        // day before the leap month's length is added.
        int i, sum = 348;
        for (i = 0x8000; i > 0x8; i >>= 1)
            sum += (LunarHelper.getLunarInfo()[lunarYear - 1900] & i) > 0 ? 1 : 0;
        return sum + getLeapDaysInLunarYear(lunarYear);
    }

    /**
     * Month 1 tests bit 0x8000 and month 12 tests 0x10 (0x10000 >> 12), the same bits
     * getDaysOfLunarYear sums. A set bit means 30 days, otherwise 29. The month itself is not
     * range-checked.
     */
    public static int getDaysInLunarMonth(int lunarYear, int lunarMonth) {
        lunarYear = validateLunarYear(lunarYear);
        return (LunarHelper.getLunarInfo()[lunarYear - 1900] & (0x10000 >> lunarMonth)) > 0 ? 30
                : 29;
    }

    //====== 传回农历 1900-2100闰月的天数
    public static int getLeapDaysInLunarYear(int lunarYear) {
        lunarYear = validateLunarYear(lunarYear);
        // Years without a leap month return 0, so getDaysOfLunarYear can add the result
        // unconditionally.
        if (getLeapMonthInLunarYear(lunarYear) > 0) {
            return (LunarHelper.getLunarInfo()[lunarYear - 1899] & 0xf) == 0xf ? 30 : 29;
        } else {
            return 0;
        }
    }

    //====== 传回农历 1900-2100年闰哪个月1-12 , 没闰传回 0
    public static int getLeapMonthInLunarYear(int lunarYear) {
        lunarYear = validateLunarYear(lunarYear);
        // The low four bits give the leap month, and 0xf is treated like 0, meaning no leap month.
        int leapMonth = (LunarHelper.getLunarInfo()[lunarYear - 1900] & 0xf);
        return leapMonth == 0xf ? 0 : leapMonth;
    }

    /**
     * Keeps the table index between 0 and 199. Years outside 1900–2099 silently use the boundary
     * year instead of failing.
     */
    private static int validateLunarYear(int lunarYear) {
        if (lunarYear < 1900) {
            return 1900;
        }
        if (lunarYear > 2099) {
            return 2099;
        }
        return lunarYear;
    }

    /**
     * Days per 0-based solar month. February's 28 is replaced by the leap-year rule in
     * getDaysInSolarMonth.
     */
    private static final int[] sSolarMonthDayCount = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * 获得公历时间，按UTC的日期来获取对应的毫秒数
     */
    private static long UTC(int year, int month, int day, int hour, int minute, int second) {
        // set() leaves the milliseconds of the current time in place, so they are zeroed to make
        // the result repeatable.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long UTC(int year, int month, int day) {
        return UTC(year, month, day, 0, 0, 0);
    }

    public static String calculateNormalLunarDate(int solarYear, int solarMonth, int solarDay) {
        int[] lunarDate = calculateLunarDate(solarYear, solarMonth, solarDay);
        return getNormalLunarDateString(lunarDate);
    }

    public static String calculateNormalLunarDate(Calendar cal) {
        if (cal == null) {
            return "";
        }
        int[] lunarDate = calculateLunarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return getNormalLunarDateString(lunarDate);
    }

    /**
     * Takes a 0-based solar month and returns {lunar year, lunar month 1–12, lunar day from 1,
     * leap flag}. Example: 1900, 0, 31 gives offset 0, so both loops are skipped and the result is
     * {1900, 1, 1, 0}, formatted as 正月初一.
     */
    public static int[] calculateLunarDate(int year, int month, int day) {
        int i, leap = 0, temp = 0, offset = 0;
        int[] lunarDay = {0, 0, 0, 0};
        long zero = UTC(year, month, day);
        long first = UTC(1900, 0, 31);
        // Both instants are UTC midnights, so the difference is a whole number of days and the
        // rounding only absorbs floating-point error.
        offset = (int) Math.round((zero - first) / (60 * 60 * 24 * 1000d));
        // 农历日偏移值
        for (i = 1900; i < 2100 && offset > 0; i++) {
            temp = getDaysOfLunarYear(i);
            offset -= temp;
        }
        // A negative offset means the date lies inside the last year subtracted, so that year is
        // restored. An offset of exactly zero means the first day of year i.
        if (offset < 0) {
            offset += temp;
            i--;
        }
        lunarDay[0] = i;// 农历年

        lunarDay[3] = 0;// 是否闰月
        leap = getLeapMonthInLunarYear(i);// 闰哪个月
        // Subtracts months one by one. The leap month is counted right after month leap: when i
        // reaches leap+1, i steps back once and the flag is set while getLeapDaysInLunarYear days
        // are subtracted.
        for (i = 1; i < 13 && offset > 0; i++) {
            //判断是否为闰月的下一个月
            if (leap > 0 && i == (leap + 1) && lunarDay[3] == 0) {
                --i;
                lunarDay[3] = 1;
                temp = getLeapDaysInLunarYear(lunarDay[0]);// 计算闰月天数
            } else {
                temp = getDaysInLunarMonth(lunarDay[0], i);// 计算月天数
            }
            // After --i the flag stays set while the leap month is counted. On the next pass i is
            // leap+1 again, the regular month is counted, and the flag is cleared here.
            if (lunarDay[3] == 1 && i == leap + 1)
                lunarDay[3] = 0;
            offset -= temp;
        }
        // A zero offset means the first day of the month after the last one subtracted. At the
        // leap boundary this picks between the leap month (flag 0 → step back and set) and the
        // regular month leap+1 (flag 1 → clear).
        if (offset == 0 && leap > 0 && i == leap + 1) {
            if (lunarDay[3] == 0) {
                --i;
                lunarDay[3] = 1;
            } else {
                lunarDay[3] = 0;
            }
        }
        // A negative offset means the last month overshot, so its length is added back and i
        // returns to it. The offset is zero-based, hence the +1 for the day.
        if (offset < 0) {
            offset += temp;
            --i;
        }
        lunarDay[1] = i;// 农历月
        lunarDay[2] = offset + 1;// 农历日
        return lunarDay;
    }


    /**
     * Counts days from 1900-01-31 through whole lunar years, then whole months, then the day, and
     * adds them to that date in the default time zone. isLeapFlag should be true only when
     * lunarMonth is that year's leap month, because it adds the regular lunarMonth in front of it.
     */
    public static Calendar calculateSolarDate(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapFlag) {
        int dayOffset = 0;
        for (int i = 1900; i < lunarYear; i++) {
            dayOffset += getDaysOfLunarYear(i);
        }
        int i = 1;
        for (; i < lunarMonth; i++) {
            // A month equal to the leap month contributes both its leap length and its regular
            // length.
            if (i == getLeapMonthInLunarYear(lunarYear)) {
                dayOffset += getLeapDaysInLunarYear(lunarYear);
            }
            dayOffset += getDaysInLunarMonth(lunarYear, i);
        }
        if (isLeapFlag) {
            dayOffset += getDaysInLunarMonth(lunarYear, i);
        }
        dayOffset += (lunarDay - 1);
        // Calendar.getInstance uses the default time zone, unlike the UTC instants in
        // calculateLunarDate. add(DATE) rolls across months and years.
        Calendar solarDate = Calendar.getInstance();
        solarDate.set(1900, Calendar.JANUARY, 31, 0, 0, 0);
        solarDate.set(Calendar.MILLISECOND, 0);
        solarDate.add(Calendar.DATE, dayOffset);
        return solarDate;
    }

    /**
     * The month is 0-based and 1 is February under the Gregorian rule: 1900 gives 28, 2000 gives
     * 29. Negative months clamp to January, and months above 11 wrap modulo 12.
     */
    public static int getDaysInSolarMonth(int year, int month) {
        if (month == 1) {
            return ((0 == year % 4) && (0 != year % 100) || (0 == year % 400)) ? 29 : 28;
        } else {
            if (month < 0) {
                month = 0;
            }
            return sSolarMonthDayCount[month % sSolarMonthDayCount.length];
        }
    }

    private static final String[] sCelestialStem = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] sEarthlyBranches = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] sChineseZodiacString = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] sSolarTermNameString = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏",
            "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪",
            "冬至"
    };
    /**
     * These ids run parallel to sSolarTermNameString: 1001 is 立春, and 1023 and 1024 are 小寒 and 大寒.
     * Together they cover 1001–1024 with no gaps.
     */
    private static final int[] sSolarTermIDs = {
            1023, 1024, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010,
            1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021, 1022
    };
    /**
     * Per-term offsets in minutes that sTerm adds to its yearly estimate, in the same order as
     * sSolarTermNameString.
     */
    private static final int[] sTermInfo = {
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };

    /**
     * Combines stem index % 10 with branch index % 12, so one index walks the 60-step cycle: 0 is
     * 甲子, 36 is 庚子 and 59 is 癸亥. Negative indexes clamp to 0.
     */
    public static String getCyclicalString(int index) {
        if (index < 0) {
            index = 0;
        }
        return sCelestialStem[index % 10] + sEarthlyBranches[index % 12];
    }

    public static String getCelestialStem(int index) {
        if (index < 0) {
            index = 0;
        }
        return sCelestialStem[index % 10];
    }

    public static String getEarthlyBranches(int index) {
        if (index < 0) {
            index = 0;
        }
        return sEarthlyBranches[index % 12];
    }

    /**
     * Year 4 maps to 鼠 and each later year steps one animal: 2020 gives 2016 % 12 = 0, which is 鼠.
     * Years below 4 clamp to 4.
     */
    public static String getChineseZodiac(int year) {
        if (year < 4) {
            year = 4;
        }
        return sChineseZodiacString[(year - 4) % 12];
    }

    /**
     * Uses the lunar year of the solar date, so days before lunar new year count toward the
     * previous year. The result is an index for getCyclicalString: lunar 1900 gives 36, which is
     * 庚子.
     */
    public static int getCyclicalYear(int year, int month, int day) {
        int[] lunar = calculateLunarDate(year, month < 0 ? 0 : month, day < 1 ? 1 : day);
        if (lunar != null) {
            year = lunar[0];
        }
        return year - 1900 + 36;
    }

    // 返回 y 年第 n 个节气所在的公历日
    private static int sTerm(int y, int n) {
        // n runs 0–23 from 小寒, so 2 * month is the first term of a 0-based month and 2 * month + 1
        // the second. A 24-entry array for key "y" + year in the LunarHelper map takes priority
        // over the formula.
        String key = "y" + y;
        int[] solarTerms = LunarHelper.getSolarTermRegulate().get(key);
        if (solarTerms != null && solarTerms.length == 24) {
            if (n < 0 || n > solarTerms.length) {
                return 1;
            } else {
                return solarTerms[n];
            }
        }
        if ((n >= 0) && (n <= sTermInfo.length)) {
            // 精确计算小寒到冬至准确节气时间
            long l = (long) (sTermInfo[n] * 60000L + (y - 1900) * 31556925974.7D);
            long baseTime = UTC(1900, 0, 6, 2, 5, 0);
            GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(l + baseTime);
            return calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            return 1;
        }
    }

    // 计算给定的年月日是属于哪个月（节气为异宫才切换）
    public static int getCyclicalMonth(int year, int month, int day) {
        // Clamps month and day, then compares the day with the month's first solar term. The
        // cyclical month changes on that term, not on the 1st.
        if (month < 0) {
            month = 0;
        }
        if (day < 1) {
            day = 1;
        }
        int bt = sTerm(year, month * 2);
        // Months are counted from January 1900. There c is 0, so a day before the term gives 12
        // (丙子) and a day on or after it gives 13 (丁丑).
        int c = (year - 1900) * 12 + month;
        return (day >= bt) ? (c + 13) : (c + 12);
    }

    /**
     * Divides a UTC-midnight instant by one day, which is exact, to count days from the epoch.
     * Constants are then added to form an index for getCyclicalString.
     */
    public static int getCyclicalDay(int year, int month, int day) {
        return (int) (UTC(year, month < 0 ? 0 : month, day < 1 ? 1 : day, 0, 0, 0) / 86400000L + 25567L + 10);
    }

    /**
     * Base 0 gives out 1, so the result is (hourIndex + 1) / 2: hourIndex 0 gives 0, and 1 or 2
     * give 1. A remainder of zero or below, as from base 4 or 9, becomes 5 and starts the block at
     * 48.
     */
    public static int getCyclicalHour(int base, int hourIndex) {
        int out = (base + 1) % 5;
        if (out <= 0) {
            out = 5;
        }
        return (--out) * 12 + (hourIndex + 1) / 2;
    }

    /**
     * The month is 0-based. Returns a name when the day equals either term day of that month,
     * otherwise an empty string.
     */
    public static String getSolarTermString(int year, int month, int day) {
        if (month >= 0 && month < 12 && sTerm(year, month * 2) == day) {
            return sSolarTermNameString[month * 2];
        }
        if (month >= 0 && month < 12 && sTerm(year, month * 2 + 1) == day) {
            return sSolarTermNameString[month * 2 + 1];
        }
        return "";
    }

    /**
     * Unknown ids return null, while getSolarTermId returns -1 for unknown names.
     */
    public static String getSolarTermString(int solarTermId) {
        for (int i = 0; i < sSolarTermIDs.length; i++) {
            if (sSolarTermIDs[i] == solarTermId) {
                return sSolarTermNameString[i];
            }
        }
        return null;
    }

    public static int getSolarTermId(String solarTermName) {
        for (int i = 0; i < sSolarTermNameString.length; i++) {
            if (sSolarTermNameString[i].equals(solarTermName)) {
                return sSolarTermIDs[i];
            }
        }
        return -1;
    }

    public static List<FestivalSolarTermItem> getAllSolarTermInYear(int year) {
        return getAllSolarTermInYear(year, 24);
    }

    // 计算指定年份的所有节气
    public static List<FestivalSolarTermItem> getAllSolarTermInYear(int year, int count) {
        // Emits terms from 小寒 to 冬至 and stops once count items are added. A count of 3 gives 小寒,
        // 大寒, 立春, and any count of 1 or less still returns one item.
        List<FestivalSolarTermItem> solarTermList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 12; i++) {
            Calendar calendar = Calendar.getInstance();
            // set(year, month, day) keeps the time of day from getInstance, so each calendar
            // carries the time of the call.
            calendar.set(year, i, sTerm(year, i * 2));
            FestivalSolarTermItem solarTerm = new FestivalSolarTermItem();
            solarTerm.setCalendar(calendar);
            solarTerm.setName(sSolarTermNameString[i * 2]);
            solarTerm.setId(sSolarTermIDs[i * 2]);
            solarTermList.add(solarTerm);
            index++;
            if (index >= count) {
                break;
            }
            calendar = Calendar.getInstance();
            calendar.set(year, i, sTerm(year, i * 2 + 1));
            solarTerm = new FestivalSolarTermItem();
            solarTerm.setCalendar(calendar);
            solarTerm.setName(sSolarTermNameString[i * 2 + 1]);
            solarTerm.setId(sSolarTermIDs[i * 2 + 1]);
            solarTermList.add(solarTerm);
            index++;
            if (index >= count) {
                break;
            }
        }
        return solarTermList;
    }

    // 获取指定时间以后的节气，如果没有指定时间，就以当前时间为基准
    public static List<FestivalSolarTermItem> getLeftSolarTermInYear(int year, Calendar baseDate) {
        // Starts at baseDate's month but builds dates in year. Each candidate keeps the current
        // time of day and before() compares full instants, so a term on the base day is kept or
        // dropped depending on the base's time.
        if (baseDate == null) {
            baseDate = Calendar.getInstance();
        }
        List<FestivalSolarTermItem> solarTermList = new ArrayList<>();
        for (int i = baseDate.get(Calendar.MONTH); i < 12; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, i, sTerm(year, i * 2));
            if (!calendar.before(baseDate)) {
                FestivalSolarTermItem solarTerm = new FestivalSolarTermItem();
                solarTerm.setCalendar(calendar);
                solarTerm.setName(sSolarTermNameString[i * 2]);
                solarTerm.setId(sSolarTermIDs[i * 2]);
                solarTermList.add(solarTerm);
            }
            calendar = Calendar.getInstance();
            calendar.set(year, i, sTerm(year, i * 2 + 1));
            if (!calendar.before(baseDate)) {
                FestivalSolarTermItem solarTerm = new FestivalSolarTermItem();
                solarTerm.setCalendar(calendar);
                solarTerm.setName(sSolarTermNameString[i * 2 + 1]);
                solarTerm.setId(sSolarTermIDs[i * 2 + 1]);
                solarTermList.add(solarTerm);
            }
        }
        return solarTermList;
    }


    /**
     * Digit names for day % 10, with 日 at index 0, and tens prefixes for day / 10.
     * convertDay2String uses both.
     */
    private static final String[] sLunarNameDayString1 = {"日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] sLunarNameDayString2 = {"初", "十", "廿", "卅", "□"};
    // 只有初一的日期才会显示月份。 这里的月份前面不要加入“初”字
    private static final String[] sLunarNameMonthString = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};


    /**
     * {2023, 2, 1, 1} gives 闰二月初一, and months 11 and 12 print as 冬 and 腊. Null input, arrays
     * shorter than 4 and months below 1 give an empty string.
     */
    public static String getNormalLunarDateString(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        boolean isRun = lunarDate[3] == 1;
        if (isRun) {
            return "闰" + sLunarNameMonthString[(lunarDate[1] - 1) % sLunarNameMonthString.length] + "月" + convertDay2String(lunarDate[2]);
        } else {
            return sLunarNameMonthString[(lunarDate[1] - 1) % sLunarNameMonthString.length] + "月" + convertDay2String(lunarDate[2]);
        }
    }

    /**
     * The first day shows only the month, such as 正月; other days show only the day, such as 十五.
     * The leap flag is ignored.
     */
    public static String getSimpleLunarDateString(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int lunarMonth = lunarDate[1];
        int lunarDay = lunarDate[2];
        if (lunarDay == 1) {
            return sLunarNameMonthString[(lunarMonth - 1) % sLunarNameMonthString.length] + "月";
        } else {
            return convertDay2String(lunarDay);
        }
    }

    //阴历日期显示 有月有日
    public static String getSimpleLunarDateStringForDU(int[] lunarDate) {
        // The first day of a regular month shows month and day, 正月初一. The first day of a leap
        // month shows only the month, 闰二月.
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int lunarMonth = lunarDate[1];
        int lunarDay = lunarDate[2];
        boolean isRun = lunarDate[3] == 1;
        if (lunarDay == 1) {
            if (isRun) {
                return "闰" + sLunarNameMonthString[Math.abs(lunarMonth - 1) % sLunarNameMonthString.length] + "月";
            } else {
                return sLunarNameMonthString[Math.abs(lunarMonth - 1) % sLunarNameMonthString.length] + "月" + convertDay2String(lunarDate[2]);
            }
        } else {
            return convertDay2String(lunarDay);
        }
    }

    /**
     * day / 10 picks 初, 十, 廿 or 卅 and day % 10 picks the digit: 1 gives 初一, 15 gives 十五, 21 gives
     * 廿一. 10, 20 and 30 are special-cased because the digit table would otherwise give 日.
     */
    public static String convertDay2String(int day) {
        if (day < 0) {
            return "";
        }
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return sLunarNameDayString2[(int) Math.floor((double) day / 10) % sLunarNameDayString2.length] + sLunarNameDayString1[day % 10];
        }
    }

    /**
     * 1 gives 正月, or 闰正月 with isRun. Months below 1 give an empty string.
     */
    public static String convertMonth2String(int month, boolean isRun) {
        if (month < 1) {
            return "";
        }
        return (isRun ? "闰" : "") + sLunarNameMonthString[(month - 1) % sLunarNameMonthString.length] + "月";
    }

    /**
     * Returns only the digit for ordinary days, so 5 and 15 both give 五. 10, 20 and 30 give 十, 二十
     * and 三十.
     */
    public static String getLunarDayString(int day) {
        if (day < 0) {
            return "";
        }
        String retStr = "";
        switch (day) {
            case 10:
                retStr = "十";
                break;
            case 20:
                retStr = "二十";
                break;
            case 30:
                retStr = "三十";
                break;
            default:
                retStr += sLunarNameDayString1[day % 10];
                break;
        }
        return retStr;
    }

    /**
     * {2023, 2, 1, 1} gives 2023-闰二-初一.
     */
    public static String getLunarYearMonthDayString(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int year = lunarDate[0];
        int lunarMonth = lunarDate[1];
        boolean isRun = lunarDate[3] == 1;
        if (isRun) {
            return year + "-闰" + sLunarNameMonthString[(lunarMonth - 1) % sLunarNameMonthString.length] + "-" + convertDay2String(lunarDate[2]);
        } else {
            return year + "-" + sLunarNameMonthString[(lunarMonth - 1) % sLunarNameMonthString.length] + "-" + convertDay2String(lunarDate[2]);
        }
    }

    /**
     * {2023, 2, 1, 0} gives 2023年农历二月.
     */
    public static String getSimpleLunarYearMonthString(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int year = lunarDate[0];
        int lunarMonth = lunarDate[1];
        boolean isRun = lunarDate[3] == 1;
        if (isRun) {
            return year + "年农历闰" + sLunarNameMonthString[(lunarMonth - 1) % sLunarNameMonthString.length] + "月";
        } else {
            return year + "年农历" + sLunarNameMonthString[(lunarMonth - 1) % sLunarNameMonthString.length] + "月";
        }
    }

    /**
     * lunarDate must be non-null with at least three entries, because lunarDate[2] is read without
     * the checks the other formatters make.
     */
    public static String getSimpleLunarString(int[] lunarDate) {
        return getSimpleLunarYearMonthString(lunarDate) + convertDay2String(lunarDate[2]);
    }

    /**
     * Gives the same answer as isSolarTermId, because the ids cover 1001–1024 exactly.
     */
    public static boolean isSolarTerm(int fesId) {
        for (int solarTermId : sSolarTermIDs) {
            if (solarTermId == fesId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses yyyy-MM-dd in the default time zone. Calendar.add clamps the day, so 2023-08-31 gives
     * 2024-02-29. Unparsable input returns an empty string.
     */
    public static String getCurrentDateAfterSixMonth(String srcDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(df.parse(srcDate));
            calendar.add(Calendar.MONTH, 6);
            System.out.println(df.format(calendar.getTime()));
            return df.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adding a year to 2024-02-29 clamps to 2025-02-28. Unparsable input returns an empty string.
     */
    public static String getCurrentDateAfterOneYear(String srcDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(df.parse(srcDate));
            calendar.add(Calendar.YEAR, +1);
            System.out.println(df.format(calendar.getTime()));
            return df.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a Calendar one year after the parsed date, or null when parsing fails.
     */
    public static Calendar getCurrentCalendarAfterOneYear(String srcDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(df.parse(srcDate));
            calendar.add(Calendar.YEAR, +1);
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the instant into a new Calendar, so srcDate is left unchanged. A null srcDate is
     * caught and returns null.
     */
    public static Calendar getCurrentCalendarAfterOneYear(Calendar srcDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(srcDate.getTime());
            calendar.add(Calendar.YEAR, +1);
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Range test equivalent to looking the id up in sSolarTermIDs.
     */
    public static boolean isSolarTermId(int id) {
        return id >= 1001 && id <= 1024;
    }
}
