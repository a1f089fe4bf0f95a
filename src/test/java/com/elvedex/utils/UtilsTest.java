/*
 * Groups boundary checks for small helpers: ZodiacUtil and AqiUtil ranges, string defaults in
 * StringHelper, StringTools and StringSaferMap, and Base64 image decoding and blank checks in
 * ValidateCodeUtils. NATIVE graphics mode gives real bitmap encoding and decoding, so the PNG
 * round trip works.
 */
package com.elvedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.elvedex.common.StringHelper;
import com.elvedex.common.StringSaferMap;
import com.elvedex.common.StringTools;
import com.elvedex.common.ValidateCodeUtils;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void zodiacSignBoundaries() {
        // Each pair checks the last day of one sign and the first day of the next; month 13 is
        // outside the table and yields 0.
        assertEquals(ZodiacConstant.ZODIAC.MoJie, ZodiacUtil.getZodiac(1, 20));
        assertEquals(ZodiacConstant.ZODIAC.ShuiPing, ZodiacUtil.getZodiac(1, 21));
        assertEquals(ZodiacConstant.ZODIAC.ShuiPing, ZodiacUtil.getZodiac(2, 19));
        assertEquals(ZodiacConstant.ZODIAC.ShuangYu, ZodiacUtil.getZodiac(2, 20));
        assertEquals(ZodiacConstant.ZODIAC.TianCheng, ZodiacUtil.getZodiac(10, 23));
        assertEquals(ZodiacConstant.ZODIAC.TianXie, ZodiacUtil.getZodiac(10, 24));
        assertEquals(ZodiacConstant.ZODIAC.SheShou, ZodiacUtil.getZodiac(12, 21));
        assertEquals(ZodiacConstant.ZODIAC.MoJie, ZodiacUtil.getZodiac(12, 22));
        assertEquals(0, ZodiacUtil.getZodiac(13, 1));
    }

    @Test
    public void aqiBands() {
        // Each band's upper edge is inclusive: 50 is still the first band and 51 the next, and so
        // on up to 500, with 501 in the band above it. Text that is not a number falls back to the
        // first band.
        assertEquals("优", AqiUtil.getAqiLevelShort("50"));
        assertEquals("良", AqiUtil.getAqiLevelShort("51"));
        assertEquals("轻度", AqiUtil.getAqiLevelShort("150"));
        assertEquals("中度", AqiUtil.getAqiLevelShort("200"));
        assertEquals("重度", AqiUtil.getAqiLevelShort("300"));
        assertEquals("严重", AqiUtil.getAqiLevelShort("500"));
        assertEquals("爆表", AqiUtil.getAqiLevelShort("501"));
        assertEquals("优", AqiUtil.getAqiLevelShort("abc"));
    }

    @Test
    public void stringHelpers() {
        // Hex output is upper case with two digits per byte, and 0xFF is read as unsigned.
        assertEquals("0AFF", StringHelper.byteArrayToHex(new byte[]{0x0A, (byte) 0xFF}));
        // The literal string "null" counts as a missing value for these helpers.
        assertEquals("def", StringHelper.defaultString("null", "def"));
        assertEquals("a", StringHelper.defaultString("a", "def"));
        assertEquals("", StringHelper.getString(null));
        assertFalse(StringTools.isnotString("null"));
        assertTrue(StringTools.isnotString("x"));
        assertEquals("d", StringTools.defaultString("", "d"));
        assertEquals("", StringTools.getstring("null"));
        StringSaferMap map = new StringSaferMap();
        map.put("k", null);
        // A null stored value reads back as an empty string.
        assertEquals("", map.get("k"));
    }

    @Test
    public void validateCodeImageAndBlankCheck() {
        // A 4 by 3 PNG encoded to Base64 gives string2Bitmap a valid image, and the width of 4
        // shows it kept the size.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Bitmap decoded = ValidateCodeUtils.string2Bitmap(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
        assertNotNull(decoded);
        assertEquals(4, decoded.getWidth());
        // Text that is not Base64, and Base64 that is not an image, both give null.
        assertNull(ValidateCodeUtils.string2Bitmap("%%%"));
        assertNull(ValidateCodeUtils.string2Bitmap("AAAA"));
        // validateString rejects null and whitespace only, but accepts text with spaces around it.
        assertFalse(ValidateCodeUtils.validateString("  "));
        assertFalse(ValidateCodeUtils.validateString(null));
        assertTrue(ValidateCodeUtils.validateString(" 1 "));
    }
}
