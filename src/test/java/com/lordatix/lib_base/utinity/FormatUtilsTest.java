/*
 * Pins down the static formatting and parsing helpers with fixed inputs, so each assertion is a
 * worked example of one rule. The helpers cover number trimming, rounding and masking, the
 * ten-thousand thresholds for counts, and zero fallbacks for bad input. They also cover
 * differences between date strings, image URL prefixes and suffixes, URL coding, and a share tip
 * format string.
 */
package com.lordatix.lib_base.utinity;

import com.elrevel.shoppingguide.page.point.faq.PointHelpTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.lordatix.lib_base.utinity.DateDiffUtils.*;
import static com.lordatix.lib_base.utinity.ImageUrlUtils.*;
import static com.lordatix.lib_base.utinity.NumberUtils.*;
import static org.junit.Assert.*;

/** NumberUtils, DateDiffUtils, ImageUrlUtils, UrlUtils and PointHelpTexts. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void formatsNumbers() {
        assertEquals("12.5", trimTrailingZeros("12.500"));
        assertEquals("100", trimTrailingZeros("100"));
        assertEquals("5.00", formatAmount("5"));
        assertEquals("3.14", formatTwoDecimals(3.149));
        assertEquals("0.29", formatTwoDecimals(0.29));
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma. Under that locale, 1.25 must still round to 1.3,
        // with the tie going up. The finally block puts the old default back for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.3f, roundFloatDecimals(1.25f, 1), 0);
        } finally {
            Locale.setDefault(locale);
        }
        // Plain double addition of 0.1 and 0.2 gives 0.30000000000000004, so the zero delta shows
        // that addPrecise returns exactly 0.3.
        assertEquals(0.3, addPrecise(0.1, 0.2), 0);
        assertEquals("138****5678", maskPhoneNumber("13812345678"));
    }

    @Test
    public void tenThousandBound() {
        assertEquals("9999", formatCountChinese(9999));
        assertEquals("1万", formatCountChinese(10000));
        assertEquals("1.2万", formatCountChinese(12345));
        assertEquals("9999", formatLongCount(9999));
        // formatLongCount cuts rather than rounds. 10999 is 1.0999 ten-thousands and shows as 1w,
        // while 11000 and 12000 show one decimal followed by a plus sign.
        assertEquals("1w", formatLongCount(10999));
        assertEquals("1.1w+", formatLongCount(11000));
        assertEquals("1.2w+", formatLongCount(12000));
        // 14500 is 1.45 ten-thousands and shows as 1.5万, so formatCountChinese rounds the tie up
        // where formatLongCount would cut it.
        assertEquals("1.5万", formatCountChinese(14500));
    }

    @Test
    public void badNumbersGiveZero() {
        assertEquals(42, parseIntSafe("42"));
        assertEquals(0, parseIntSafe("1.5"));
        assertEquals(0, parseIntSafe(null));
        assertEquals(0, parseLongSafe("x"));
        assertEquals(0, parseDoubleSafe("x"), 0);
        assertEquals("0.00", formatAmount("x"));
        assertEquals("", maskPhoneNumber("123"));
    }

    @Test
    public void dateDiffsInEitherOrder() throws Exception {
        assertEquals(30, daysBetween("2024-01-01", "2024-01-31"));
        assertEquals(30, daysBetween("2024-01-31", "2024-01-01"));
        // The later time comes first and the parts are days, hours, minutes and seconds: 1 day, 3
        // hours, 4 minutes, 5 seconds.
        assertArrayEquals(new long[]{1, 3, 4, 5}, timeDiffParts("2024-01-02 03:04:05", "2024-01-01 00:00:00"));
        assertEquals(90, minutesBetween("2024-01-01 11:30", "2024-01-01 10:00"));
        assertEquals(0, daysBetween("bad", "2024-01-01"));
    }

    @Test
    public void imageUrls() {
        assertEquals("http://a.cn/x.jpg", ensureHttpPrefix(" a.cn/x.jpg "));
        assertEquals("http://a.cn/x.jpg", ensureHttpPrefix("//a.cn/x.jpg"));
        assertNull(ensureHttpPrefix(null));
        assertEquals("http://a.cn/x.jpg_310x310.jpg_.webp", appendSuffixIfNeeded("a.cn/x.jpg", THUMB_310_SUFFIX));
        assertEquals("http://a.cn/x.webp", appendSuffixIfNeeded("a.cn/x.webp", THUMB_310_SUFFIX));
    }

    @Test
    public void urlCoding() {
        assertEquals("a+b%26c%3D%E4%B8%AD", UrlUtils.encodeUrl("a b&c=中"));
        assertEquals("a b&c=中", UrlUtils.decodeUrl("a+b%26c%3D%E4%B8%AD"));
        assertEquals("", UrlUtils.encodeUrl(null));
        // A malformed escape gives an empty string rather than an exception.
        assertEquals("", UrlUtils.decodeUrl("%zz"));
    }

    @Test
    public void shareTipFormats() {
        String tip = String.format(PointHelpTexts.shareRewardTip, 50);
        assertTrue(tip.contains("您可获得 50 积分") && !tip.contains("%"));
    }
}
