/*
 * Number parsing with fallback defaults, plus a dp-to-pixel helper.
 */
package com.elvedex.common;

import android.content.Context;

import java.math.BigDecimal;

public class ConvertUtil {

    /**
     * 小数取整数部分，例如"12.6"为12
     */
    public static int String2Int(String src, int def) {
        try {
            // intValue truncates toward zero, so "-12.6" gives -12; null or non-numeric text is
            // caught and yields def.
            return new BigDecimal(src.trim()).intValue();
        } catch (Exception e) {
            return def;
        }
    }

    public static float String2Float(String src, float def) {
        try {
            return Float.parseFloat(src.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
