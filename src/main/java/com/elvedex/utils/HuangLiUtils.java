/*
 * Builds short almanac text for a day, hour, month or year from static lookup tables, each picked
 * by a cyclical or calendar number reduced with modulo 3, 5, 6, 8, 10, 12, 28 or 60. Most methods
 * first clamp a negative argument to zero, then index one or two tables and join or format the
 * entries into one string. The month-and-day lookups ask LunarDate for earthly-branch strings,
 * find the month branch in one table, and use its position to choose a day table. The Calendar and
 * year-month-day overloads first convert through LunarDate. All tables are final and never
 * written, and no method keeps state between calls.
 */
package com.elvedex.utils;

import android.text.format.Time;

import com.elvedex.lunar.LunarDate;

import java.util.Calendar;
import java.util.Locale;

public class HuangLiUtils {
    // 冲十二生肖的顺序
    // 鼠，牛，虎，兔，龙，蛇，马，羊，猴，鸡，狗，猪
    private static final String[] sChongArray1 = new String[] {
        "\u9f20", "\u725b", "\u864e", "\u5154", "\u9f99", "\u86c7", "\u9a6c", "\u7f8a", "\u7334", "\u9e21", "\u72d7", "\u732a",
    };

    /**
     * Holds the same twelve values as sChongArray1 turned by six places, so sChongArray2[i] equals
     * sChongArray1[(i + 6) % 12]; one index therefore pairs each entry with the one opposite it in
     * the twelve-step cycle.
     */
    private static final String[] sChongArray2 = new String[] {
        "\u9a6c", "\u7f8a", "\u7334", "\u9e21", "\u72d7", "\u732a", "\u9f20", "\u725b", "\u864e", "\u5154", "\u9f99", "\u86c7",
    };

    /**
     * Ten entries, picked by day % 10 apart from the twelve-step index, so they repeat on a
     * ten-day cycle instead of a twelve-day one.
     */
    private static final String[] sChongArray3 = new String[] {
        "\u620a", "\u5df1", "\u5e9a", "\u8f9b", "\u58ec", "\u7678", "\u7532", "\u4e59", "\u4e19", "\u4e01",
    };
    /**
     * Twelve entries in the order of s12XingDayCyclical10 turned by six places: sChongArray4[i]
     * equals s12XingDayCyclical10[(i + 6) % 12].
     */
    private static final String[] sChongArray4 = new String[] {
        "\u5348", "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3",
    };

    /**
     * Twelve rows of exactly three entries; the row comes from the year as (year - 4) mod 12 and
     * the column from day % 3, so every row must keep three entries.
     */
    private static final String[][] sSaviorZodiacArray = new String[][] {
        new String[] {
            "\u725b", "\u7334", "\u9f99",
        }, new String[] {
            "\u9f20", "\u9e21", "\u86c7"
        }, new String[] {
            "\u732a", "\u9a6c", "\u72d7"
        }, new String[] {
            "\u72d7", "\u732a", "\u7f8a"
        }, new String[] {
            "\u9e21", "\u9f20", "\u7334"
        }, new String[] {
            "\u7334", "\u9e21", "\u725b"
        }, new String[] {
            "\u7f8a", "\u864e", "\u72d7"
        }, new String[] {
            "\u9a6c", "\u732a", "\u5154"
        }, new String[] {
            "\u86c7", "\u9f20", "\u9f99"
        }, new String[] {
            "\u9f99", "\u86c7", "\u725b"
        }, new String[] {
            "\u5154", "\u864e", "\u9a6c"
        }, new String[] {
            "\u864e", "\u5154", "\u7f8a"
        }
    };

    /**
     * Rows differ in length: rows 2, 3, 8 and 9 hold two entries and the rest hold three.
     * getSaviorDirect divides the day by the length of its own row, so adding or removing an entry
     * changes which entry every day of that row's years maps to.
     */
    private static final String[][] sSaviorDirectArray = new String[][] {
        new String[] {
            "\u4e1c\u5317", "\u897f\u5357", "\u4e1c\u5357"
        }, new String[] {
            "\u6b63\u5317", "\u6b63\u897f", "\u4e1c\u5357"
        }, new String[] {
            "\u897f\u5317", "\u6b63\u5357"
        }, new String[] {
            "\u897f\u5317", "\u897f\u5357"
        }, new String[] {
            "\u6b63\u897f", "\u6b63\u5317", "\u897f\u5357"
        }, new String[] {
            "\u897f\u5357", "\u6b63\u897f", "\u4e1c\u5317"
        }, new String[] {
            "\u897f\u5357", "\u4e1c\u5317", "\u897f\u5317"
        }, new String[] {
            "\u6b63\u5357", "\u897f\u5357", "\u6b63\u4e1c"
        }, new String[] {
            "\u4e1c\u5357", "\u6b63\u5317"
        }, new String[] {
            "\u4e1c\u5357", "\u4e1c\u5317"
        }, new String[] {
            "\u6b63\u4e1c", "\u4e1c\u5317", "\u6b63\u5357"
        }, new String[] {
            "\u4e1c\u5317", "\u6b63\u4e1c", "\u897f\u5357"
        }
    };

    /**
     * 书房方向
     */
    private static final String[][] sBookDirectArray = new String[][] {
        new String[] {
            "\u897f\u5317\u504f\u5317", "\u897f\u5317\u504f\u5317", "\u897f\u5317\u504f\u5317", "\u897f\u5317\u504f\u5317", "\u897f\u5357",
            "\u6b63\u5317", "\u6b63\u897f", "\u4e1c\u5317",
        }, new String[] {
            "\u6b63\u5317", "\u6b63\u5317", "\u6b63\u5317", "\u6b63\u5317",
            "\u4e1c\u5317", "\u897f\u5317", "\u6b63\u4e1c", "\u897f\u5357",
        }, new String[] {
            "\u4e1c\u5317\u504f\u5317", "\u4e1c\u5317\u504f\u5317", "\u4e1c\u5317\u504f\u5317", "\u4e1c\u5317\u504f\u5317", "\u6b63\u4e1c",
            "\u6b63\u5317", "\u4e1c\u5317", "\u4e1c\u5357",
        }, new String[] {
            "\u6b63\u4e1c", "\u6b63\u4e1c", "\u6b63\u4e1c", "\u6b63\u4e1c",
            "\u4e1c\u5357", "\u4e1c\u5317", "\u6b63\u5357", "\u6b63\u5317",
        }, new String[] {
            "\u4e1c\u5357\u504f\u5357", "\u4e1c\u5357\u504f\u5357", "\u4e1c\u5357\u504f\u5357", "\u4e1c\u5357\u504f\u5357", "\u4e1c\u5357",
            "\u6b63\u5357", "\u6b63\u4e1c", "\u4e1c\u5317",
        }, new String[] {
            "\u6b63\u5357", "\u6b63\u5357", "\u6b63\u5357", "\u6b63\u5357",
            "\u4e1c\u5357", "\u6b63\u4e1c", "\u897f\u5357", "\u6b63\u897f",
        }, new String[] {
            "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u6b63\u5357",
            "\u897f\u5357", "\u6b63\u897f", "\u897f\u5317",
        }, new String[] {
            "\u6b63\u897f", "\u6b63\u897f", "\u6b63\u897f", "\u6b63\u897f",
            "\u897f\u5357", "\u6b63\u5357", "\u897f\u5317", "\u6b63\u5317",
        }, new String[] {
            "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u897f\u5357\u504f\u897f", "\u6b63\u897f",
            "\u897f\u5317", "\u6b63\u5357", "\u897f\u5357",
        }, new String[] {
            "\u6b63\u897f", "\u6b63\u897f", "\u6b63\u897f", "\u6b63\u897f",
            "\u897f\u5317", "\u6b63\u5317", "\u897f\u5357", "\u6b63\u5357",
        },
    };

    /**
     * Four placeholders: the first two are filled from sChongArray1 and sChongArray2, and the last
     * two go inside the parentheses from sChongArray3 and sChongArray4.
     */
    private final static String sChongFormatStringFull = "%s\u65e5\u51b2%s(%s%s)";
    /**
     * Two placeholders, the same first two values as the full pattern but without the
     * parenthesised part.
     */
    private final static String sChongFormatStringHasPrefix = "%s\u65e5\u51b2%s";
    /**
     * Three placeholders: the value from sChongArray2, then the sChongArray3 and sChongArray4
     * values inside the parentheses.
     */
    private final static String sChongFormatStringNoPrefix = "\u51b2%s(%s%s)";
    /**
     * One placeholder, filled from sShaArray.
     */
    private final static String sShaFormatString = "\u715e%s";
    /**
     * Two values joined by one space; used with the long sayings of sPengZuArray1 and
     * sPengZuArray2.
     */
    private final static String sPengZuFormatString = "%s %s";
    /**
     * Same pattern as sPengZuFormatString, kept apart for the short sayings in getPengZuString2.
     */
    private final static String sPengZuFormatString2 = "%s %s";

    /**
     * Gives the prefixed form, the same text as getChongString(day, true).
     */
    public static String getChongString(int day) {
        return getChongString(day, true);
    }

    /**
     * Combines both forms: day 25 gives index 1, so the slots get sChongArray1[1],
     * sChongArray2[1], sChongArray3[5] and sChongArray4[1]. Negative days are clamped to 0 because
     * Java's % keeps the sign and would give a negative index.
     */
    public static String getChongStringFull(int day) {
        if (day < 0) {
            day = 0;
        }
        int index = (day % 12);
        return String.format(Locale.getDefault(), sChongFormatStringFull, sChongArray1[index], sChongArray2[index],
            /* 冲 */ sChongArray3[day % 10], /* 干 */ sChongArray4[index % 12]/* 支 */);
    }

    /**
     * 冲煞
     */
    public static String getChongString(int day, boolean hasPrefix) {
        // Starts as null but is set by both branches, so the method never returns null.
        String str = null;
        // A negative remainder would index outside the tables, so negative days fall back to day
        // 0.
        if (day < 0) {
            day = 0;

        }
        // Shared by all three twelve-entry tables. sChongArray4 is indexed with index % 12, which
        // equals index because index is already in 0..11.
        int index = (day % 12);

        // Prefix form: only the two twelve-step tables take part, so the text repeats every 12
        // days.
        if (hasPrefix) { // 日冲生肖
            str = String.format(Locale.getDefault(), sChongFormatStringHasPrefix, sChongArray1[index], sChongArray2[index]);

        } else { // 冲生肖
            // No-prefix form: adds the ten-step sChongArray3 value, so the text repeats only every
            // 60 days (the least common multiple of 10 and 12).
            str = String.format(Locale.getDefault(), sChongFormatStringNoPrefix, sChongArray2[index],
                /* 冲 */ sChongArray3[day % 10], /* 干 */ sChongArray4[index % 12]/* 支 */);
        }
        return str;
    }

    // 十二支的顺序
    private static final String[] sShaArray = new String[] {
        "\u5357", "\u4e1c", "\u5317", "\u897f", "\u5357", "\u4e1c", "\u5317", "\u897f", "\u5357", "\u4e1c", "\u5317", "\u897f"
    };

    /**
     * 煞
     */
    public static String getShaString(int day) {
        // Clamped for the same reason as the other lookups: Java's % keeps the sign of a negative
        // day.
        if (day < 0) {
            day = 0;
        }
        // sShaArray repeats a four-value group three times, so the result only depends on day % 4:
        // days 1, 5, 9 and 13 all give the same entry.
        return String.format(Locale.getDefault(), sShaFormatString, sShaArray[day % 12]);
    }

    // 十天干的顺序: 甲乙丙丁戊己庚辛壬癸
    private static final String[] sPengZuArray1 = new String[] {
        // 1
        "甲不开仓财物耗散", // 甲
        "乙不栽植千株不长", // 乙
        "丙不修灶必见灾殃", // 丙
        "丁不剃头头必生疮", // 丁
        "戊不受田田主不祥", // 戊
        "己不破券二比并亡", // 己
        "庚不经络织机虚张", // 庚
        "辛不合酱主人不尝", // 辛
        "壬不汲水更难提防", // 壬
        "癸不词讼理弱敌强"
    }; // 癸

    // 十二支的顺序: 子:鼠, 丑:牛; 寅:虎; 卯:兔; 辰:龙; 巳:蛇; 午:马; 未:羊; 申:猴; 酉:鸡;戌:狗; 亥:猪
    private static final String[] sPengZuArray2 = new String[] {
        // 2
        "子不问卜自惹祸殃", // 子
        "丑不冠带主不还乡", // 丑
        "寅不祭祀神鬼不尝", // 寅
        "卯不穿井水泉不香", // 卯
        "辰不哭泣必主重丧", // 辰
        "巳不远行财物伏藏", // 巳
        "午不苫盖屋主更张", // 午
        "未不服药毒气入肠", // 未
        "申不安床鬼祟入房", // 申
        "酉不会客醉坐颠狂", // 酉
        "戌不吃犬作怪上床", // 戌
        "亥不嫁娶不利新郎"
    }; // 亥

    /**
     * 彭祖百忌
     */
    public static String getPengZuString(int day) {
        // Without the clamp, day % 10 and day % 12 would be negative for a negative day and index
        // outside both arrays.
        if (day < 0) {
            day = 0;
        }
        // Takes the stem saying by day % 10 and the branch saying by day % 12. For day 14 these
        // are indexes 4 and 2. The two remainders always share parity, so only 60 of the 120
        // possible pairs occur, one per day of a 60-day cycle.
        return String.format(Locale.getDefault(), sPengZuFormatString, sPengZuArray1[day % 10], sPengZuArray2[day % 12]);
    }

    /**
     * Short forms of sPengZuArray1 in the same order, so index k here matches index k there.
     */
    private static final String[] sPengZuArray3 = new String[] {
        // 1
        "甲不开仓", // 甲
        "乙不栽植", // 乙
        "丙不修灶", // 丙
        "丁不剃头", // 丁
        "戊不受田", // 戊
        "己不破券", // 己
        "庚不经络", // 庚
        "辛不合酱", // 辛
        "壬不汲水", // 壬
        "癸不词讼"
    }; // 癸

    // 十二支的顺序: 子:鼠, 丑:牛; 寅:虎; 卯:兔; 辰:龙; 巳:蛇; 午:马; 未:羊; 申:猴; 酉:鸡;戌:狗; 亥:猪
    private static final String[] sPengZuArray4 = new String[] {
        // 2
        "子不问卜", // 子
        "丑不冠带", // 丑
        "寅不祭祀", // 寅
        "卯不穿井", // 卯
        "辰不哭泣", // 辰
        "巳不远行", // 巳
        "午不苫盖", // 午
        "未不服药", // 未
        "申不安床", // 申
        "酉不会客", // 酉
        "戌不吃犬", // 戌
        "亥不嫁娶"
    }; // 亥

    /**
     * Same indexing as getPengZuString but with the short sayings from sPengZuArray3 and
     * sPengZuArray4.
     */
    public static String getPengZuString2(int day) {
        if (day < 0) {
            day = 0;
        }
        return String.format(Locale.getDefault(), sPengZuFormatString2, sPengZuArray3[day % 10], sPengZuArray4[day % 12]);
    }

    /**
     * Sixty entries, each a twelve-character string built from two code points, laid out as ten
     * blocks of six. getShiChenJiXiong picks the block with a ten-step index and the entry with a
     * six-step index, so the highest index reached is 9 * 6 + 5 = 59.
     */
    private static final String[] sShiChenJiXiongArray = new String[] {
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u5409\u5409\u5409\u51f6\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u51f6\u51f6\u51f6\u5409\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u51f6\u51f6\u51f6\u5409\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u51f6\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u51f6",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u51f6\u5409\u51f6\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u5409\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u51f6\u51f6\u51f6\u5409\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6",
        "\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6",
        "\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409",
        "\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409",
        "\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409\u51f6\u5409\u51f6\u51f6",
        "\u51f6\u5409\u51f6\u51f6\u5409\u51f6\u5409\u5409\u51f6\u51f6\u5409\u5409"
    };

    // 十二时辰的吉凶
    public static String getShiChenJiXiong(int dayCyclical) {
        // Clamped so that both remainders below stay non-negative and the row index stays in
        // 0..59.
        if (dayCyclical < 0) {
            dayCyclical = 0;
        }
        // 计算是日干对应的时辰干.
        int index1 = (dayCyclical + 4) % 10;
        // Evaluates as ((dayCyclical + 6) % 12) / 2, giving 0..5, so two neighbouring branch
        // positions share one entry. For dayCyclical 0, index1 is 4 and index2 is 6 / 2 = 3, so
        // entry 27 is returned.
        int index2 = (dayCyclical + 6) % 12 / 2;
        // Returns one whole twelve-character string. The caller must split it per character; this
        // method does not pick a single hour.
        return sShiChenJiXiongArray[index1 * 6 + index2];
    }

    // 胎神
    private static final String[] sTaiShenArray1 = new String[] {
        "\u5360\u95e8", "\u7893\u78e8", "\u53a8\u7076", "\u4ed3\u5e93", "\u623f\u5e8a"
    };

    /**
     * Six entries against five in sTaiShenArray1. Pairing n % 5 with n % 6 gives 30 distinct
     * combinations, repeating every 30 days.
     */
    private static final String[] sTaiShenArray2 = new String[] {
        "\u7893", "\u5395", "\u7089", "\u95e8", "\u6816", "\u5e8a"
    };

    /**
     * 胎神占方
     */
    public static String getTaiShenString(int chineseDayInYear) {
        // A negative value would make all three remainders negative, so it is clamped to 0.
        if (chineseDayInYear < 0) {
            chineseDayInYear = 0;
        }
        // Position in a 60-day cycle; the threshold chain below reads only this value.
        int huanNian = chineseDayInYear % 60;
        // Joins one entry from each table. For n = 75 this is sTaiShenArray1[0] followed by
        // sTaiShenArray2[3].
        String strShiTai = sTaiShenArray1[chineseDayInYear % 5] + sTaiShenArray2[chineseDayInYear % 6];
        // Four exact concatenations are swapped for fixed texts; any other combination is returned
        // as built. Changing either table can make these comparisons stop matching.
        if (strShiTai.equals("占门门")) {
            strShiTai = "占大门";
        } else if (strShiTai.equals("碓磨碓")) {
            strShiTai = "占碓磨";
        } else if (strShiTai.equals("房床床")) {
            strShiTai = "占房床";
        } else if (strShiTai.equals("占门栖")) {
            strShiTai = "门鸡栖";
        }
        String strChuTai = "外正南";
        if (huanNian < 2) { // 若为1或0则为外东南
            strChuTai = "外东南";
        } else if (huanNian < 7) {
            strChuTai = "外正南";
        } else if (huanNian < 14) {
            strChuTai = "外西南";
        } else if (huanNian < 16) {
            strChuTai = "外正南";
        } else if (huanNian < 18) {
            strChuTai = "外正西";
        } else if (huanNian < 24) {
            strChuTai = "外西北";
        } else if (huanNian < 29) {
            strChuTai = "外正北";
        } else if (huanNian < 34) {
            strChuTai = "房内北";
        } else if (huanNian < 40) {
            strChuTai = "房内南";
        } else if (huanNian < 45) {
            strChuTai = "房内东";
        } else if (huanNian < 51) {
            strChuTai = "外东北";
        } else if (huanNian < 56) {
            strChuTai = "外正东";
        } else if (huanNian < 60) {
            strChuTai = "外东南";
        }
        // The two parts are joined by a newline, so callers that show the text on one line get a
        // line break in the middle.
        return strShiTai + "\n" + strChuTai;
    }

    // 十天干的顺序: 甲乙=木,丙丁=火,戊己=土,庚辛=金,壬癸=水
    private static final int sWuXingGanIndex[] = new int[] {
        1, 1, 2, 2, 3, 3, 4, 4, 5, 5
    };
    // 十二地支的顺序: 子:鼠, 丑:牛; 寅:虎; 卯:兔; 辰:龙; 巳:蛇; 午:马; 未:羊; 申:猴; 酉:鸡;戌:狗;
    // 亥:猪,
    private static final int sWuXingZhiIndex[] = new int[] {
        1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3
    };

    // 60甲子
    private static final String[] sWuXingArray1 = new String[] {
        "海中", // 1
        "炉中", // 2
        "大林", // 3
        "路旁", // 4
        "剑锋", // 5
        "山头", // 6
        "涧下", // 7
        "城头", // 8
        "白蜡", // 9
        "杨柳", // 10
        "井泉", // 11
        "屋上", // 12
        "霹雳", // 13
        "松柏", // 14
        "长流", // 15
        "沙石", // 16
        "山下", // 17
        "平地", // 18
        "壁上", // 19
        "金箔", // 20
        "覆灯", // 21
        "天河", // 22
        "大驿", // 23
        "钗钏", // 24
        "桑拓", // 25
        "大溪", // 26
        "沙中", // 27
        "天上", // 28
        "石榴", // 29
        "大海", // 30
    };

    // 五行，对应元素为“土木金水火”
    private static final String[] sWuXingArray2 = new String[] {
        "\u571f",
        "\u6728",
        "\u91d1",
        "\u6c34",
        "\u706b",
    };

    // 建除十二神 建除满平定执破危成收开闭
    private static final String[] sWuXingArray3 = new String[] {
        "开", "闭", "建", "除", "满", "平", "定", "执", "破", "危", "成", "收",
    };

    /**
     * Clamps both arguments. Only nongLiDay feeds the returned value, so the result equals
     * getWuXingString(nongLiDay).
     */
    public static String getWuXingString(int nongLiMonth, int nongLiDay) {
        if (nongLiDay < 0) {
            nongLiDay = 0;
        }
        if (nongLiMonth < 0) {
            nongLiMonth = 0;
        }
        // Turns the month into a one-based value for the offset computed below.
        nongLiMonth += 1;
        // Stem position 0..9. sWuXingGanIndex turns it into a group number 1..5, two stems per
        // group.
        final int nongLiDayGan = nongLiDay % 10;
        final int wuHang1 = sWuXingGanIndex[nongLiDayGan];
        // Branch position 0..11. sWuXingZhiIndex turns it into 1..3, repeating the group
        // 1,1,2,2,3,3 twice.
        final int nongLiDayZhi = nongLiDay % 12;
        final int wuHang2 = sWuXingZhiIndex[nongLiDayZhi];
        int monthOffset = (nongLiDay - (nongLiMonth - 2) % 12) % 12;
        // Consecutive day pairs share one sWuXingArray1 entry: days 0 and 1 give index 0, and day
        // 59 gives index 29, the last one.
        int hangIndex = (nongLiDay % 60) / 2;
        // The sum ranges over 2..8, so % 5 can reach every index of sWuXingArray2. Day 13 gives
        // stem 3 (group 2) and branch 1 (group 1), so the sum is 3, and with index 13 / 2 = 6 the
        // result is sWuXingArray1[6] followed by sWuXingArray2[3].
        int hang3 = (wuHang1 + wuHang2) % 5;
        return sWuXingArray1[hangIndex] + sWuXingArray2[hang3];
    }

    // 60甲子
    public static String getWuXingString(int nongLiDay) {
        // Clamp keeps every remainder below non-negative.
        if (nongLiDay < 0) {
            nongLiDay = 0;
        }
        // Same two lookups as the two-argument overload written in one expression. Day 0 gives
        // sWuXingArray1[0] followed by sWuXingArray2[(1 + 1) % 5], that is index 2.
        return sWuXingArray1[(nongLiDay % 60) / 2]
            + sWuXingArray2[(sWuXingGanIndex[nongLiDay % 10] + sWuXingZhiIndex[nongLiDay % 12]) % 5];
    }

    /**
     * Twenty-eight entries, one per day, reached in order as the Julian day number rises and
     * wrapping after the last.
     */
    private static final String[] sXiongXiuArray = new String[] {
        "东方角木蛟-吉", "东方亢金龙-凶", "东方氐土貉-凶",
        "东方房日兔-吉", "东方心月狐-凶", "东方尾火虎-吉",
        "东方箕水豹-吉", "北方斗木獬-吉", "北方牛金牛-凶",
        "北方女土蝠-凶", "北方虚日鼠-凶", "北方危月燕-凶",
        "北方室火猪-吉", "北方壁水貐-吉", "西方奎木狼-凶",
        "西方娄金狗-吉", "西方胃土雉-吉", "西方昴日鸡-凶",
        "西方毕月乌-吉", "西方觜火猴-凶", "西方参水猿-凶",
        "南方井木犴-吉", "南方鬼金羊-凶", "南方柳土獐-凶",
        "南方星日马-凶", "南方张月鹿-吉", "南方翼火蛇-凶",
        "南方轸水蚓-吉"
    };

    /**
     * 二十八星宿吉凶
     */
    public static String getXiongXiuString(Calendar calendar) {
        // Time is used only to get the UTC offset that applies at this instant.
        Time localTime = new Time();
        // Setting the instant fills gmtoff for the Time's zone, so the day boundary below follows
        // local time and not UTC.
        localTime.set(calendar.getTimeInMillis());
        // Local Julian day number for the Calendar's instant. The Calendar's own time zone is not
        // read; only its milliseconds are.
        int day = Time.getJulianDay(calendar.getTimeInMillis(), localTime.gmtoff);
        // The + 11 sets which entry a given Julian day starts on: Julian day 17 gives (17 + 11) %
        // 28 = 0, the first entry, and each later day moves one entry forward.
        return sXiongXiuArray[(day + 11) % 28];
    }

    // 财神方位
    private static final String[] sZhuShenDirections0 = new String[] {
        "东北", "正西", "正北", "正东", "正南",
    };

    // 喜神方位
    private static final String[] sZhuShenDirections1 = new String[] {
        "东北", "西北", "西南", "正南", "东南"
    };
    // 福神方位，按天干
    private static final String[] sZhuShenDirections2 = new String[] {
        "东南", "东南", "正东", "正东", "正北",
        "正南", "西南", "西南", "西北", "正西"
    };
    // 阳贵方位，按天干
    private static final String[] sZhuShenDirections3 = new String[] {
        "西南", "西南", "正南", "西北", "东北",
        "正北", "东北", "东北", "正东", "东南"
    };
    // 阴贵方位，按天干
    private static final String[] sZhuShenDirections4 = new String[] {
        "东北", "正北", "西北", "正西", "西南",
        "西南", "西南", "正南", "东南", "正东"
    };
    // 五鬼方位，按天干
    private static final String[] sZhuShenDirections5 = new String[] {
        "东南", "东北", "正北", "正北", "西南",
        "东南", "东北", "东北", "西北", "西南"
    };
    // 生门方位，按六十甲子
    private static final String[] sZhuShenDirections6 = new String[] {
        "东北",
        "东北",
        "正西",
        "正西",
        "正西",
        "正西",
        "东南",
        "东南",
        "正南",
        "正南",
        "正南",
        "正南",
        "正北",
        "正北",
        "西北",
        "西北",
        "西北",
        "西北",
        "正东",
        "正东",
        "正东",
        "西南",
        "西南",
        "西南",
        "东北",
        "东北",
        "东北",
        "正西",
        "正西",
        "正西",
        "东南",
        "东南",
        "东南",
        "正南",
        "正南",
        "正南",
        "正北",
        "正北",
        "正北",
        "西北",
        "西北",
        "西北",
        "正东",
        "正东",
        "正东",
        "西南",
        "西南",
        "西南",
        "东北",
        "东北",
        "东北",
        "正西",
        "正西",
        "正南",
        "东南",
        "东南",
        "东南",
        "正南",
        "西北",
        "正南",
    };

    // 死门方位，按六十甲子
    private static final String[] sZhuShenDirections7 = new String[] {
        "东南", "西南", "正东",
        "正东", "正东", "正东",
        "西北", "西北", "正北",
        "正北", "正北", "正北",
        "正南", "正南", "正南",
        "东南", "东南", "东南",
        "正西", "正西", "正西",
        "东北", "东北", "东北",
        "西南", "西南", "西南",
        "正东", "正东", "正东",
        "西北", "西北", "西北",
        "正北", "正北", "正北",
        "正南", "正南", "正南",
        "东南", "东南",
        "正西", "正西", "正西",
        "正西",
        "东北", "东北", "东北",
        "西南", "西南", "西南",
        "正东", "正东", "正东",
        "西北", "西北", "西北",
        "正北", "正南", "正北"
    };

    /**
     * The order here must match the order of the direction lookups in getZhuShenString, which
     * pairs names[k] with the k-th table.
     */
    private static final String[] sZhuShenNames = new String[] {
        "财神", "喜神", "福神", "阳贵", "阴贵", "五鬼", "生门", "死门"
    };

    /**
     * 诸神方位
     */
    public static String getZhuShenString(int dayCyclical) {
        // No negative clamp here, unlike most lookups, so dayCyclical must be non-negative; a
        // negative remainder would index outside the direction tables.
        int ganIndex = dayCyclical % 10;
        // Sixty-step index used by the two sixty-entry tables, sZhuShenDirections6 and
        // sZhuShenDirections7.
        int jiaZiIndex = dayCyclical % 60;
        // Builds eight name-direction pairs separated by single spaces. For dayCyclical 23 the
        // stem index is 3: the first pair uses sZhuShenDirections0[1] ("正西"), the second
        // sZhuShenDirections1[3] ("正南"), and the last two use entry 23 of the sixty-entry tables
        // ("西南" and "东北").
        return sZhuShenNames[0] + " " + sZhuShenDirections0[ganIndex / 2] + " "
            + sZhuShenNames[1] + " " + sZhuShenDirections1[ganIndex % 5] + " "
            + sZhuShenNames[2] + " " + sZhuShenDirections2[ganIndex] + " "
            + sZhuShenNames[3] + " " + sZhuShenDirections3[ganIndex] + " "
            + sZhuShenNames[4] + " " + sZhuShenDirections4[ganIndex] + " "
            + sZhuShenNames[5] + " " + sZhuShenDirections5[ganIndex] + " "
            + sZhuShenNames[6] + " " + sZhuShenDirections6[jiaZiIndex] + " "
            + sZhuShenNames[7] + " " + sZhuShenDirections7[jiaZiIndex];
    }

    /**
     * Parsed as (dayCyclical % 10) / 2, so stems are taken in pairs: dayCyclical 17 gives 7 / 2 =
     * 3, "正东". This matches the first pair of getZhuShenString. Callers must pass a non-negative
     * value.
     */
    public static String getCaiShenDirection(int dayCyclical) {
        int index = dayCyclical % 10 / 2;
        return sZhuShenDirections0[index];
    }

    /**
     * Stems five apart share a direction: stem indexes 2 and 7 both give entry 2. Same lookup as
     * the second pair of getZhuShenString, with no negative clamp.
     */
    public static String getXiShenDirection(int dayCyclical) {
        int ganIndex = dayCyclical % 10;
        return sZhuShenDirections1[ganIndex % 5];
    }

    /**
     * One direction per stem, the same lookup as the third pair of getZhuShenString. A negative
     * dayCyclical is not clamped.
     */
    public static String getFuShenDirection(int dayCyclical) {
        int ganIndex = dayCyclical % 10;
        return sZhuShenDirections2[ganIndex];
    }

    /**
     * Uses the full 60-day position. dayCyclical 62 gives entry 2, the same as day 2. A negative
     * value is not clamped.
     */
    public static String getShengDoorDirection(int dayCyclical) {
        return sZhuShenDirections6[dayCyclical % 60];
    }

    // 值日星神，共12个(青龙、明堂、金匮、天德、玉堂、司命、天刑、朱雀、白虎、天牢、玄武、勾陈)
    private static final String[] sZhiRiXingShenNames = new String[] {
        /* 0 */"青龙",
        /* 1 */"明堂",
        /* 2 */"金匮",
        /* 3 */"天德",
        /* 4 */"玉堂",
        /* 5 */"司命",
        /* 6 */"天刑",
        /* 7 */"朱雀",
        /* 8 */"白虎",
        /* 9 */"天牢",
        /* 10 */"玄武",
        /* 11 */"勾陈"
    };

    /**
     * Parallel to sZhiRiXingShenNames: positions 0..5 carry one label and positions 6..11 the
     * other. getZhiRiXingShenHuangHei uses the same position to read it, so the two arrays must
     * keep the same order.
     */
    private static final String[] sZhiRiXingShenHuangHei = new String[] {
        /* 0 */"黄道",
        /* 1 */"黄道",
        /* 2 */"黄道",
        /* 3 */"黄道",
        /* 4 */"黄道",
        /* 5 */"黄道",
        /* 6 */"黑道",
        /* 7 */"黑道",
        /* 8 */"黑道",
        /* 9 */"黑道",
        /* 10 */"黑道",
        /* 11 */"黑道"
    };

    // 月支，每两个共用一张日支表
    private static final String[] sZhiRiMonthCyclical = new String[] {
        "\u5bc5", "\u7533", "\u536f", "\u9149", "\u8fb0", "\u620c",
        "\u5df3", "\u4ea5", "\u5348", "\u5b50", "\u672a", "\u4e11"
    };

    /**
     * Day-branch table for month positions 0 and 1 of sZhiRiMonthCyclical. The position of the
     * day's branch here is the index into sZhiRiXingShenNames.
     */
    private static final String[] sZhiRiDayCyclical0 = new String[] {
        "\u5b50", "\u4e11", "\u8fb0", "\u5df3", "\u672a", "\u620c", "\u5bc5", "\u536f", "\u5348", "\u7533", "\u9149", "\u4ea5"
    };

    /**
     * Day-branch table for month positions 2 and 3.
     */
    private static final String[] sZhiRiDayCyclical1 = new String[] {
        "\u5bc5", "\u536f", "\u5348", "\u672a", "\u9149", "\u5b50", "\u8fb0", "\u5df3", "\u7533", "\u620c", "\u4ea5", "\u4e11"
    };

    /**
     * Day-branch table for month positions 4 and 5.
     */
    private static final String[] sZhiRiDayCyclical2 = new String[] {
        "\u8fb0", "\u5df3", "\u7533", "\u9149", "\u4ea5", "\u5bc5", "\u5348", "\u672a", "\u620c", "\u5b50", "\u4e11", "\u536f"
    };

    /**
     * Day-branch table for month positions 6 and 7.
     */
    private static final String[] sZhiRiDayCyclical3 = new String[] {
        "\u5348", "\u672a", "\u620c", "\u4ea5", "\u4e11", "\u8fb0", "\u7533", "\u9149", "\u5b50", "\u5bc5", "\u536f", "\u5df3"
    };

    /**
     * Day-branch table for month positions 8 and 9.
     */
    private static final String[] sZhiRiDayCyclical4 = new String[] {
        "\u7533", "\u9149", "\u5b50", "\u4e11", "\u536f", "\u5348", "\u620c", "\u4ea5", "\u5bc5", "\u8fb0", "\u5df3", "\u672a"
    };

    /**
     * Day-branch table for month positions 10 and 11.
     */
    private static final String[] sZhiRiDayCyclical5 = new String[] {
        "\u620c", "\u4ea5", "\u5bc5", "\u536f", "\u5df3", "\u7533", "\u5b50", "\u4e11", "\u8fb0", "\u5348", "\u672a", "\u9149"
    };

    /**
     * Works in two lookups: the month's branch string chooses one of six day tables, then the
     * day's branch string's position in that table picks the name. It returns "" when either
     * branch is missing from its table. getZhiRiXingShenHuangHei repeats this search, so the two
     * must change together.
     */
    public static String getZhiRiXingShen(int month, int day) {
        // 建除黄道十二神。
        if (day < 0) {
            day = 0;
        }
        if (month < 0) {
            month = 0;
        }

        // Both numbers go through the same LunarDate conversion, so they are expected to be
        // cyclical values and not plain month or day counts.
        String monthZhiStr = LunarDate.getEarthlyBranches(month);
        String dayZhiStr = LunarDate.getEarthlyBranches(day);
        String strXingShen = "";
        String[] array = null;
        int monthIndex = -1;
        // Linear search over twelve entries; the first match wins and monthIndex stays -1 if none
        // matches.
        for (int i = 0; i < sZhiRiMonthCyclical.length; i++) {
            if (monthZhiStr.equals(sZhiRiMonthCyclical[i])) {
                monthIndex = i;
                break;
            }
        }
        // Fall-through cases map each pair of month positions to one shared table, for example
        // positions 2 and 3 to sZhiRiDayCyclical1.
        switch (monthIndex) {
        case 0:
        case 1:
            array = sZhiRiDayCyclical0;
            break;
        case 2:
        case 3:
            array = sZhiRiDayCyclical1;
            break;
        case 4:
        case 5:
            array = sZhiRiDayCyclical2;
            break;
        case 6:
        case 7:
            array = sZhiRiDayCyclical3;
            break;
        case 8:
        case 9:
            array = sZhiRiDayCyclical4;
            break;
        case 10:
        case 11:
            array = sZhiRiDayCyclical5;
            break;
        }
        // Reached only when monthIndex stayed -1, that is, when the month branch matched no entry.
        if (array == null) {
            return "";
        }

        // If the day branch matches position 7, the result is sZhiRiXingShenNames[7]; with no
        // match, strXingShen keeps its "" default.
        for (int i = 0; i < array.length; i++) {
            if (dayZhiStr.equals(array[i])) {
                strXingShen = sZhiRiXingShenNames[i];
                break;
            }
        }

        return strXingShen;
    }

    /*
     * 十二神 建除满平定执破危成收开闭
     */
    private static final String[] s12XingShenNames = new String[] {
        "\u5efa",
        "\u9664",
        "\u6ee1",
        "\u5e73",
        "\u5b9a",
        "\u6267",
        "\u7834",
        "\u5371",
        "\u6210",
        "\u6536",
        "\u5f00",
        "\u95ed",
    };

    // 从寅宫起建顺行十二排列
    private static final String[] s12XingMonthCyclical = new String[] {
        // 寅 卯 辰 巳 午 未 申 酉 戌 亥 子 丑
        "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a",
        "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11"
    };

    // 建寅
    private static final String[] s12XingDayCyclical0 = new String[] {
        "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a",
        "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11"
    };
    // 建卯
    private static final String[] s12XingDayCyclical1 = new String[] {
        "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533",
        "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5"
    };
    // 建辰
    private static final String[] s12XingDayCyclical2 = new String[] {
        "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533", "\u9149",
        "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f"
    };
    // 建巳
    private static final String[] s12XingDayCyclical3 = new String[] {
        "\u5df3", "\u5348", "\u672a", "\u7533", "\u9149", "\u620c",
        "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0"
    };
    // 建午
    private static final String[] s12XingDayCyclical4 = new String[] {
        "\u5348", "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5",
        "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3"
    };
    // 建未
    private static final String[] s12XingDayCyclical5 = new String[] {
        "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50",
        "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348"
    };
    // 建申
    private static final String[] s12XingDayCyclical6 = new String[] {
        "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11",
        "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a"
    };
    // 建酉
    private static final String[] s12XingDayCyclical7 = new String[] {
        "\u9149", "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5",
        "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533"
    };
    // 建戌
    private static final String[] s12XingDayCyclical8 = new String[] {
        "\u620c", "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f",
        "\u8fb0", "\u5df3", "\u5348", "\u672a", "\u7533", "\u9149"
    };
    // 建亥
    private static final String[] s12XingDayCyclical9 = new String[] {
        "\u4ea5", "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0",
        "\u5df3", "\u5348", "\u672a", "\u7533", "\u9149", "\u620c"
    };
    // 建子
    private static final String[] s12XingDayCyclical10 = new String[] {
        // 子 丑 寅 卯 辰 巳 午 未 申 酉 戌 亥
        "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3",
        "\u5348", "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5"
    };
    // 建丑
    private static final String[] s12XingDayCyclical11 = new String[] {
        "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348",
        "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5", "\u5b50"
    };

    /**
     * Each month branch has its own day table. s12XingDayCyclicalK is s12XingMonthCyclical turned
     * left by K places, so the name index works out to (dayPos - monthPos) mod 12, and a day whose
     * branch equals the month's branch gets s12XingShenNames[0].
     */
    public static String get12XingShen(int month, int day) {
        // 建除十二神。
        if (day < 0) {
            day = 0;
        }
        if (month < 0) {
            month = 0;
        }

        // Same branch conversion as getZhiRiXingShen. The result must match an entry of
        // s12XingMonthCyclical exactly for a table to be chosen.
        String monthZhiStr = LunarDate.getEarthlyBranches(month);
        String dayZhiStr = LunarDate.getEarthlyBranches(day);
        String[] array = null;
        int monthIndex = -1;
        // The equals call is made on the table entry, so the search itself does not dereference
        // monthZhiStr.
        for (int i = 0; i < s12XingMonthCyclical.length; i++) {
            if (s12XingMonthCyclical[i].equals(monthZhiStr)) {
                monthIndex = i;
                break;
            }
        }
        // Month position K selects table K one to one. The tables are in the same rotation order,
        // so inserting one out of order would shift every result.
        switch (monthIndex) {
        case 0:
            array = s12XingDayCyclical0;
            break;
        case 1:
            array = s12XingDayCyclical1;
            break;
        case 2:
            array = s12XingDayCyclical2;
            break;
        case 3:
            array = s12XingDayCyclical3;
            break;
        case 4:
            array = s12XingDayCyclical4;
            break;
        case 5:
            array = s12XingDayCyclical5;
            break;
        case 6:
            array = s12XingDayCyclical6;
            break;
        case 7:
            array = s12XingDayCyclical7;
            break;
        case 8:
            array = s12XingDayCyclical8;
            break;
        case 9:
            array = s12XingDayCyclical9;
            break;
        case 10:
            array = s12XingDayCyclical10;
            break;
        case 11:
            array = s12XingDayCyclical11;
            break;
        }
        // No table was chosen because the month branch matched nothing; an empty string is
        // returned.
        if (array == null) {
            return "";
        }
        String strXingShen = "";
        // Example: month at position 2 and day at position 5 of s12XingMonthCyclical; in
        // s12XingDayCyclical2 that day branch sits at index 3, so s12XingShenNames[3] is returned,
        // that is 5 - 2.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(dayZhiStr)) {
                strXingShen = s12XingShenNames[i];
                break;
            }
        }

        return strXingShen;
    }

    /**
     * Same month-to-table and day-to-position search as getZhiRiXingShen, but returns the parallel
     * label from sZhiRiXingShenHuangHei. So the name and this label for the same arguments always
     * come from the same position.
     */
    public static String getZhiRiXingShenHuangHei(int month, int day) {
        // 建除黄道十二神。
        if (day < 0) {
            day = 0;
        }
        if (month < 0) {
            month = 0;
        }

        // The conversion must stay the same as in getZhiRiXingShen, or the name and label could
        // come from different positions.
        String monthZhiStr = LunarDate.getEarthlyBranches(month);
        String dayZhiStr = LunarDate.getEarthlyBranches(day);
        String strXingShen = "";
        String[] array = null;
        int monthIndex = -1;
        for (int i = 0; i < sZhiRiMonthCyclical.length; i++) {
            if (monthZhiStr.equals(sZhiRiMonthCyclical[i])) {
                monthIndex = i;
                break;
            }
        }
        switch (monthIndex) {
        case 0:
        case 1:
            array = sZhiRiDayCyclical0;
            break;
        case 2:
        case 3:
            array = sZhiRiDayCyclical1;
            break;
        case 4:
        case 5:
            array = sZhiRiDayCyclical2;
            break;
        case 6:
        case 7:
            array = sZhiRiDayCyclical3;
            break;
        case 8:
        case 9:
            array = sZhiRiDayCyclical4;
            break;
        case 10:
        case 11:
            array = sZhiRiDayCyclical5;
            break;
        }
        // Returns "" under the same condition as getZhiRiXingShen, so both parts are empty
        // together.
        if (array == null) {
            return "";
        }

        for (int i = 0; i < array.length; i++) {
            if (dayZhiStr.equals(array[i])) {
                // A position of 0..5 gives the first label and 6..11 the second.
                strXingShen = sZhiRiXingShenHuangHei[i];
                break;
            }
        }

        return strXingShen;
    }

    /**
     * Joins three lookups into two lines: the name, its label in full-width parentheses, a
     * newline, then the twelve-step name followed by a fixed suffix. If no lookup matches, the
     * text still holds the brackets, the newline and the suffix around empty parts.
     */
    public static String getHuangDaoJiRiString(int month, int day) {
        if (day < 0) {
            day = 0;
        }
        if (month < 0) {
            month = 0;
        }

        // Each called lookup clamps again, so the clamps here only make the arguments non-negative
        // before they are passed on.
        String huangDaoXingShen = getZhiRiXingShen(month, day);
        huangDaoXingShen += "（" + getZhiRiXingShenHuangHei(month, day) + "）\n" + get12XingShen(month, day) + "日";
        return huangDaoXingShen;
    }

    /**
     * Reads the Calendar fields as they are: MONTH is Calendar's zero-based month and is passed
     * straight to LunarDate.getCyclicalDay.
     */
    public static String getHuangLiHour(Calendar calendar) {

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int dayValue = LunarDate.getCyclicalDay(year, month, day);

        // Hours are grouped in twos with the boundary on the odd hour: hour 0 gives 0, hours 1 and
        // 2 give 1, hour 14 gives 7, and hour 23 gives 12.
        int timeHourIndex1 = (hour + 1) / 2;
        // The % 12 folds hour 23 (index 12) back to 0, so 23:00 is treated like midnight. The
        // result is an even number 0..22, so hour 14 passes 14.
        int timeHourIndex2 = (timeHourIndex1 % 12) * 2;
        // 时干的
        int hourValue = LunarDate.getCyclicalHour(dayValue, timeHourIndex2);
        // Hands the cyclical hour to the int overload, which clamps it and formats stem plus
        // branch.
        return getHuangLiHour(hourValue);
    }

    /**
     * Clamps a negative value to 0, then joins the stem and the branch that LunarDate gives for
     * the same number.
     */
    public static String getHuangLiHour(int hourValue) {

        if (hourValue < 0) {
            hourValue = 0;
        }
        return LunarDate.getCelestialStem(hourValue) + LunarDate.getEarthlyBranches(hourValue);
    }

    /**
     * Only the lunar year from the conversion is used; the column still comes from the Gregorian
     * day passed in.
     */
    public static String getSaviorZodiac(int year, int month, int day) {
        // compute god's position
        int[] lunar = LunarDate.calculateLunarDate(year, month, day);
        year = lunar[0];

        // Nothing clamps the year here. A lunar year below 4 gives a negative remainder and a row
        // outside the table. Lunar year 10 gives row 6.
        int index = (year - 4) % 12;
        // Selects one of the three entries in the row; day 5 gives column 2.
        int index2 = day % 3;
        return sSaviorZodiacArray[index][index2];
    }

    /**
     * Expects a year that is already lunar and a non-negative day. Years below 4 are raised to 4,
     * so they all use row 0.
     */
    public static String getSaviorZodiac(int year, int day) {
        if (day < 0) {
            day = 0;
        }
        if (year < 4) {
            year = 4;
        }
        // The + 12 does not change the result once year is at least 4. Year 4 gives row 0 and year
        // 17 gives row 1.
        int index = (year - 4 + 12) % 12; // begin from ZI
        int index2 = day % 3;

        return sSaviorZodiacArray[index][index2];
    }

    /**
     * Same row choice as getSaviorZodiac(int, int), but the column wraps by the row's own length.
     * Year 6 selects row 2, which has two entries, so day 5 gives column 1.
     */
    public static String getSaviorDirect(int year, int day) {
        if (day < 0) {
            day = 0;
        }
        if (year < 4) {
            year = 4;
        }

        int index1 = (year - 4 + 12) % 12;
        // The modulus has to follow the row, because the rows hold two or three entries.
        int length = sSaviorDirectArray[index1].length;

        int index2 = day % length;
        return sSaviorDirectArray[index1][index2];
    }

    /**
     * Takes the lunar year from the conversion but the column from the Gregorian day. Math.abs
     * replaces the clamps: a year below 4 is mirrored, not set to 4, so year 1 gives row 3 here
     * and row 0 in the two-argument overload.
     */
    public static String getSaviorDirect(int year, int month, int day) {
        int[] lunar = LunarDate.calculateLunarDate(year, month, day);
        year = lunar[0];
        // 十二地支的序号
        int index1 = Math.abs(year - 4) % 12;
        int length = sSaviorDirectArray[index1].length;

        // Wraps the day by this row's length, as in the two-argument overload.
        int index2 = Math.abs(day) % length;
        return sSaviorDirectArray[index1][index2];
    }

    /**
     * Uses the Calendar's year, zero-based MONTH and DAY_OF_MONTH for the lunar conversion, then
     * passes the lunar year with the Gregorian day to the clamping two-argument overload.
     */
    public static String getSaviorDirect(Calendar calendar) {
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int[] lunar = LunarDate.calculateLunarDate(year, month, day);
        return getSaviorDirect(lunar[0], day);
    }

    /**
     * 书房方向
     */
    public static String getBookDirect(int tmpDay, int month) {

        // Unlike most lookups, a negative argument returns "" instead of being clamped to 0.
        if (tmpDay < 0 || month < 0) {
            return "";
        }
        // Ten rows of eight columns. tmpDay 13 and month 9 give row 3 and column 1; months 8 apart
        // share a column.
        return sBookDirectArray[tmpDay % 10][month % 8];
    }

    /**
     * Twelve entries, indexed by the year minus 4 mod 12, the same offset the savior lookups use.
     */
    private final static String[] sBuddhaArray = new String[] {
        "千手观音菩萨", // 子
        "虚空藏菩萨", // 丑
        "虚空藏菩萨", // 寅
        "文殊菩萨", // 卯
        "普贤菩萨", // 辰
        "普贤菩萨", // 巳
        "大势至菩萨", // 午
        "大日如来", // 未
        "大日如来", // 申
        "不动尊菩萨", // 酉
        "阿弥陀佛", // 戌
        "阿弥陀佛", // 亥
    };

    /**
     * Expects a lunar year. Years below 4 give a negative remainder and return "", except when
     * year - 4 is a multiple of 12: year -8 gives -12 % 12 = 0 and returns the first entry.
     */
    public static String getBuddha(int year) {
        int index = year - 4;
        index = index % 12;
        if (index < 0) {
            return "";
        }
        return sBuddhaArray[index];
    }

    /**
     * Passes the Calendar's zero-based MONTH along to the lunar conversion without change.
     */
    public static String getBuddha(Calendar calendar) {
        return getBuddha(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the lunar year of the converted date decides the result; the lunar month and day are
     * ignored.
     */
    public static String getBuddha(int year, int month, int day) {
        int[] arr = LunarDate.calculateLunarDate(year, month, day);
        return getBuddha(arr[0]);
    }
}
