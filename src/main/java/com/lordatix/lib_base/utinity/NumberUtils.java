/*
 * Static helpers that format numbers for display and parse strings into numbers. The amount math
 * goes through BigDecimal, built from each double's decimal text. The count helpers scale by 10000
 * and pass their result to trimTrailingZeros, and the parse helpers log through LogUtils and fall
 * back to 0. The offset helpers multiply fixed factors by the screen width divided by 720.
 */
package com.lordatix.lib_base.utinity;

import android.text.TextUtils;
import android.util.Log;

import com.lordatix.lib_base.f.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

/**
 * 数字格式化以及类型转换的工具类
 */
public class NumberUtils {

    public static final String TAG = "NumUtil";
    public static final String ALPHANUMERIC_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Null, empty and the text "null" give "0". Only strings with a dot after the first character
     * change: "12.500" becomes "12.5" and "3.00" becomes "3", while "1200" and ".50" are returned
     * as they are.
     */
    public static String trimTrailingZeros(String str) {
        if (null == str || "".equals(str) || "null".equals(str)) {
            return "0";
        }
        str = str.indexOf(".") > 0 ? str.replaceAll("0+?$", "").replaceAll("[.]$", "") : str;
        return str;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double addPrecise(double v1, double v2) {
        // Double.toString yields the shortest decimal text of each value, so 0.1 + 0.2 sums to
        // exactly 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtractPrecise(double v1, double v2) {
        // Same text-based conversion as addPrecise, so 1.0 - 0.9 gives 0.1.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 格式化金额字符串，至少保留两位小数
     *
     * @param sourceCent 原始金额字符串
     * @return 格式化后的金额，无效输入返回0.00
     */
    public static String formatAmount(String sourceCent) {
        String result = "0.00";
        if (null == sourceCent || "".equals(sourceCent) || "null".equals(sourceCent)) {
            return result;
        }
        try {
            // The pattern keeps two to three fraction digits and rounds half-even: "1.5" gives
            // "1.50" and "1.2345" gives "1.234". Text that BigDecimal cannot parse throws here and
            // leaves the "0.00" default in place.
            DecimalFormat df = new DecimalFormat("0.00#");
            result = df.format(new BigDecimal(sourceCent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化浮点类型，得到保留两位小数的数字，多余位数直接舍去
     *
     * @param orgDouble 原始Double类型数字
     * @return string
     */
    public static String formatTwoDecimals(double orgDouble) {

        // This cuts toward zero instead of rounding, so 3.789 gives "3.78" and -1.239 gives
        // "-1.23".
        BigDecimal bigDecimal = BigDecimal.valueOf(orgDouble).setScale(2,
                BigDecimal.ROUND_DOWN);

        DecimalFormat df = new DecimalFormat("0.00#");
        return df.format(bigDecimal);
    }

    /**
     * 超过一万以“万”为单位显示
     */

    public static String formatCountChinese(int count) {
        if (count >= 10000) {
            // The quotient is cut to two decimals, then rounded half-up to one. For 12345 that is
            // 1.2345, cut to 1.23; 12.3 rounds to 12, giving "1.2万". For 19999 it is 1.99; 19.9
            // rounds to 20, so 2.0 is trimmed to "2万".
            double a = BigDecimal.valueOf((double) count / 10000).setScale(2,
                    BigDecimal.ROUND_DOWN).doubleValue();
            double c = roundValue(a * 10.0D) / 10.0D;
            return trimTrailingZeros(c + "") + "万";
        }
        return count + "";
    }

    // 小w
    public static String formatCountLowerW(int count) {
        // Same steps as formatCountChinese, and formatCountUpperW below repeats them too; only the
        // suffix differs.
        if (count >= 10000) {
            double a = BigDecimal.valueOf((double) count / 10000).setScale(2,
                    BigDecimal.ROUND_DOWN).doubleValue();
            double c = roundValue(a * 10.0D) / 10.0D;
            return trimTrailingZeros(c + "") + "w";
        }
        return count + "";
    }

    // 存在超出 int 范围的数据
    //  1 超1w 保留一位小数
    //  2 不满1w 取整数
    // 例如：1.1w+  1w  9999
    public static String formatLongCount(long count) {
        String result;
        if (count >= 10000) {
            // One decimal is kept and it is cut, not rounded: 19999 gives "1.9w+", while 10000
            // gives 1.0, trimmed to "1", so "1w". The plus appears only when a fractional digit
            // survives trimming.
            double b = BigDecimal.valueOf((double) count / 10000).setScale(1,
                    BigDecimal.ROUND_DOWN).doubleValue();
            String aDouble = trimTrailingZeros(b + "");
            // 含小数点说明有小数
            if (aDouble.contains(".")) {
                result = aDouble + "w+";
            } else {
                result = aDouble + "w";
            }
        } else {
            result = count + "";
        }
        return result;
    }

    // 大W
    public static String formatCountUpperW(int count) {
        if (count >= 10000) {
            double a = BigDecimal.valueOf((double) count / 10000).setScale(2,
                    BigDecimal.ROUND_DOWN).doubleValue();
            double c = roundValue(a * 10.0D) / 10.0D;
            return trimTrailingZeros(c + "") + "W";
        }
        return count + "";
    }

    /**
     * java中Math.ceil函数的作用是取大于或者等于指定表达式的最小整数，例：Math.ceil(11.3)的结果为12.0，Math.ceil(-11.3)的结果为-11.0
     * 简述：向上取整
     */
    public static double ceilValue(double value) {
        return Math.ceil(value);
    }

    /**
     * java中Math.floor函数的作用是取小于或者等于指定表达式的最大整数，例：Math.floor(11.3)的结果为11.0，Math.floor(-11.3)的结果为-12.0
     * 简述：向下取整
     */
    public static double floorValue(double value) {
        return Math.floor(value);
    }

    /**
     * 简述：四舍五入取整
     */
    public static double roundValue(double value) {
        // Math.round adds one half and floors, so 2.5 gives 3.0 and -2.5 gives -2.0.
        return Math.round(value);
    }

    /**
     * 字符串转化成int 转化失败 返回0
     */
    public static int parseIntSafe(String str) {
        int value = 0;
        try {
            // parseInt neither trims nor accepts decimals. So " 12", "12.5", null and out-of-range
            // text all yield 0, which a caller cannot tell apart from a real "0".
            value = Integer.parseInt(str);
        } catch (Throwable e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 字符串转化成long 转化失败 返回0
     */
    public static long parseLongSafe(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (Throwable e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * 字符串转化成double 转化失败 返回0
     */
    public static double parseDoubleSafe(String str) {
        double value = 0;
        try {
            // Unlike the integer parsers, parseDouble trims surrounding whitespace. Null throws
            // NullPointerException, which the Throwable catch also maps to 0.
            value = Double.parseDouble(str);
        } catch (Throwable e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return value;
    }

    /**
     * float 四舍五入取整
     */
    public static int roundFloat(float f) {
        return Math.round(f);
    }

    public static String randomDigitString() {
        // Fifteen independent digits from 0 to 9. Leading zeros are kept, so the result is always
        // 15 characters long.
        int e_len = 15;
        int[] index = new int[e_len];
        String e_type = "";
        for (int i = 0; i < index.length; i++) {
            index[i] = (int) (Math.random() * 10);
            e_type += index[i];
        }
        return e_type;
    }

    /**
     * 返回指定长度的随机字符串（大小写字母和数字）
     */
    public static String randomAlphanumeric(int len) {
        StringBuffer buffer = new StringBuffer();
        String str = ALPHANUMERIC_CHARS;
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            buffer.append(str.charAt(random.nextInt(str.length())));
        }
        return buffer.toString();
    }

    /**
     * @param min 区间最小值
     * @param max 区间最大值（不含）
     * @return 返回区间值中的随机数值
     */
    public static int randomIntInRange(int min, int max) {
        // nextInt needs a positive bound, so max must be greater than min. For example, min 5 and
        // max 8 yield 5, 6 or 7.
        return new Random().nextInt(max - min) + min;
    }

    // 不足两位时前面补0
    public static String padTwoDigits(int times) {
        String str = "";
        if (times < 10) {
            str = "0" + times;
        } else {
            str = String.valueOf(times);
        }
        return str;
    }

    // 时间转化为秒
    public static String formatCentiseconds(int duration) {
        // Integer division truncates, so 250 gives "2".
        int i_second = duration / 100;
        String ss_second = String.valueOf(i_second);
        LogUtils.d(TAG, "formatMillisecond---->" + ss_second);
        return ss_second;
    }

    /**
     * @param f   float值
     * @param num 保留小数位数
     * @return 返回格式化后的字符串
     */
    public static String formatFloatDecimals(float f, int num) {
        // String.format rounds half-up in the default locale, so the decimal separator may be a
        // comma.
        return String.format("%." + num + "f", f);
    }

    /**
     * @param f   float值
     * @param num 保留小数位数
     * @return 返回按位数处理后的float值
     */
    public static float roundFloatDecimals(float f, int num) {
        // Locale.US fixes the separator as a dot, so parseFloat can read the text back. For
        // example, 3.14159f with num 2 gives 3.14.
        return Float.parseFloat(String.format(Locale.US, "%." + num + "f", f));
    }

    /**
     * 取整后按千分位格式化
     */
    public static String formatFloatWithCommas(float income) {

        LogUtils.d(TAG, "NumberFormatFloatDecimal--numFloat->" + income);

        // The cast truncates toward zero, so 1234.9 is shown as "1,234".
        long i_income = (long) income;

        LogUtils.d(TAG, "NumberFormatFloatDecimal---numLong->" + i_income);

        // Groups thousands with no fraction digits, using the locale's grouping symbol: 1234567
        // gives "1,234,567".
        DecimalFormat df = new DecimalFormat("#,##0");
        String str_income = df.format(i_income);

        LogUtils.d(TAG, "NumberFormatFloatDecimal---numStr->" + str_income);

        return str_income;
    }

    /**
     * 按千分位格式化
     */
    public static String formatLongWithCommas(long income) {

        LogUtils.d(TAG, "NumUtil--NumberFormatLongDecimal---numLong->" + income);

        DecimalFormat df = new DecimalFormat("#,##0");
        String str_income = df.format(income);

        LogUtils.d(TAG, "NumUtil--NumberFormatLongDecimal---numStr->" + str_income);

        return str_income;
    }


    /**
     * 11位手机号中间四位打码，否则返回空串
     */
    public static String maskPhoneNumber(String phone) {
        // Only the length is checked, not that the characters are digits. For example,
        // "12345678901" becomes "123****8901".
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return "";
        } else {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
    }

    /**
     * 根据屏幕宽度和字号计算偏移量
     */
    public static double computeGoodsNameOffset(int screenWidth, float textSize) {

        LogUtils.d(TAG, "NumUtil--goodsNameOffset--textSize-->" + textSize);

        double offsetVal = 0;
        // The width is scaled against 720. A width of 1080 gives 1.5, so size 14 yields 7.5, size
        // 12 yields 5.25 and any other size yields 0. Both bands from 1.5 upward compute the same,
        // and a width of 0 or less gives 3.
        double all = screenWidth / 720.0;
        if (all > 0 && all < 1.5) {
            if (textSize == 14) {
                offsetVal = all * 3;
            } else if (textSize == 12) {
                offsetVal = all * 2.0;
            }
        } else if (all >= 1.5 && all < 2) {
            if (textSize == 14) {
                offsetVal = all * 5;
            } else if (textSize == 12) {
                offsetVal = all * 3.5;
            }
        } else if (all >= 2) {
            if (textSize == 14) {
                offsetVal = all * 5;
            } else if (textSize == 12) {
                offsetVal = all * 3.5;
            }
        } else {
            offsetVal = 3;
        }

        LogUtils.d(TAG, "NumUtil--goodsNameOffset---offsetVal->" + offsetVal);

        return offsetVal;
    }

    public static double computeGoodsNameOffsetSimple(int screenWidth) {

        double offsetVal = 3;
        // Uses the size-14 factors with no size check: 720 gives 3.0, 1440 gives 10.0, and a width
        // of 0 or less keeps 3.
        double all = screenWidth / 720.0;
        if (all > 0 && all < 1.5) {
            offsetVal = all * 3;
        } else if (all >= 1.5 && all < 2) {
            offsetVal = all * 5;
        } else if (all >= 2) {
            offsetVal = all * 5;
        }
        LogUtils.d(TAG, "NumUtil--goodsNameOffset---offsetVal->" + offsetVal);

        return offsetVal;
    }

    public static double computeGoodsNameOffsetBold(int screenWidth) {

        double offsetVal = 0;
        // The literal comparisons fix which branch runs, so this acts like the size-12 case with
        // larger factors. A width of 720 gives 2.5, 1080 gives 6.75 and 1440 gives 10.
        double all = screenWidth / 720.0;
        if (all > 0 && all < 1.5) {
            if (12 == 14) {
                offsetVal = all * 3;
            } else if (12 == 12) {
                offsetVal = all * 2.5;
            }
        } else if (all >= 1.5 && all < 2) {
            if (12 == 14) {
                offsetVal = all * 5;
            } else if (12 == 12) {
                offsetVal = all * 4.5;
            }
        } else if (all >= 2) {
            offsetVal = all * 5;
        } else {
            offsetVal = 3;
        }
        return offsetVal;
    }


    // 分转元字符串（BigDecimal精确计算）
    public static String centsToYuanString(int cents) {
        // The quotient is exact and uses only the scale it needs: 150 gives "1.5", 100 gives "1"
        // and 5 gives "0.05".
        return BigDecimal.valueOf(cents).divide(new BigDecimal(100)).toString();
    }


    // 分转元保留两位小数（DecimalFormat格式化）
    public static String centsToYuanFormatted(int cents) {
        // Always two decimals, computed with float division: 150 gives "1.50".
        return new DecimalFormat("0.00").format(cents / 100f);
    }

}
