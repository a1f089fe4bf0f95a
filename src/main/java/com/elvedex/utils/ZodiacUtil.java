/*
 * Maps a month and day to one of the twelve ZodiacConstant.ZODIAC values by comparing the day with
 * a fixed cutoff for that month.
 */
package com.elvedex.utils;

public class ZodiacUtil {


    /**
     * Returns 0, matching no ZODIAC constant, for a month outside 1 to 12; day is not checked
     * against the month's length, so February 31 gives ShuangYu.
     */
    public static int getZodiac(int month, int day) {
        int result = 0;
        // The month is switched on as a string, so only the exact texts "1" to "12" match.
        switch (month + "") {
            case "1":
                // A day at or past the cutoff takes the sign that starts in this month, e.g.
                // January 20 gives MoJie (10) and January 21 gives ShuiPing (11).
                if (day >= 21)
                    result = ZodiacConstant.ZODIAC.ShuiPing;
                else
                    result = ZodiacConstant.ZODIAC.MoJie;
                break;
            case "2":
                if (day < 20)
                    result = ZodiacConstant.ZODIAC.ShuiPing;
                else
                    result = ZodiacConstant.ZODIAC.ShuangYu;
                break;
            case "3":
                if (day < 21)
                    result = ZodiacConstant.ZODIAC.ShuangYu;
                else
                    result = ZodiacConstant.ZODIAC.BaiYang;
                break;
            case "4":
                if (day < 21)
                    result = ZodiacConstant.ZODIAC.BaiYang;
                else
                    result = ZodiacConstant.ZODIAC.JinNiu;
                break;
            case "5":
                if (day < 22)
                    result = ZodiacConstant.ZODIAC.JinNiu;
                else
                    result = ZodiacConstant.ZODIAC.ShuangZi;
                break;
            case "6":
                if (day < 22)
                    result = ZodiacConstant.ZODIAC.ShuangZi;
                else
                    result = ZodiacConstant.ZODIAC.JuXie;
                break;
            case "7":
                if (day < 23)
                    result = ZodiacConstant.ZODIAC.JuXie;
                else
                    result = ZodiacConstant.ZODIAC.ShiZi;
                break;
            case "8":
                if (day < 23)
                    result = ZodiacConstant.ZODIAC.ShiZi;
                else
                    result = ZodiacConstant.ZODIAC.ChuNv;
                break;
            case "9":
                if (day < 23)
                    result = ZodiacConstant.ZODIAC.ChuNv;
                else
                    result = ZodiacConstant.ZODIAC.TianCheng;
                break;
            case "10":
                if (day < 24)
                    result = ZodiacConstant.ZODIAC.TianCheng;
                else
                    result = ZodiacConstant.ZODIAC.TianXie;
                break;
            case "11":
                if (day < 23)
                    result = ZodiacConstant.ZODIAC.TianXie;
                else
                    result = ZodiacConstant.ZODIAC.SheShou;
                break;
            case "12":
                if (day < 22)
                    result = ZodiacConstant.ZODIAC.SheShou;
                else
                    result = ZodiacConstant.ZODIAC.MoJie;
                break;
            default:
                break;
        }
        return result;
    }

}
