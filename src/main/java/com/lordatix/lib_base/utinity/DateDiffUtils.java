/*
 * Parses two date or date-time strings with fixed patterns and measures the absolute gap between
 * them, so argument order does not matter. Results come from millisecond differences divided by
 * unit sizes, with truncation. A parse failure is printed and leaves every result at zero. Each
 * method builds its own SimpleDateFormat in the default time zone.
 */
package com.lordatix.lib_base.utinity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 计算两个日期间隔天数、时间差
 */
public class DateDiffUtils {

    /**
     * Whole days between two yyyy-MM-dd dates, the same whichever date comes first.
     */
    public static long daysBetween(String begin, String end) throws Exception {
        long days = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);
            long beginTime = beginDate.getTime();
            long endTime = endDate.getTime();
            if (beginTime < endTime) {
                // The day size 1000 * 60 * 60 * 24 = 86,400,000 fits in an int, and the division
                // truncates, so any remainder under a full day is dropped.
                days = (endTime - beginTime) / (1000 * 60 * 60 * 24);
            } else {
                days = (beginTime - endTime) / (1000 * 60 * 60 * 24);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 24小时计时
     **/
    public static long[] timeDiffParts(String begin, String end) {
        // Slots hold days, hours, minutes and seconds in that order; all stay 0 if either string
        // fails to parse.
        long[] durations = new long[4];

        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);

            long beginTime = beginDate.getTime();
            long endTime = endDate.getTime();

            long between;
            if (beginTime < endTime) {
                between = endTime - beginTime;
            } else {
                between = beginTime - endTime;
            }

            // Each unit subtracts the larger units already counted. Example: a gap of 93,784,000
            // ms gives days 1, hours 26 - 24 = 2, minutes 1563 - 1440 - 120 = 3, and seconds
            // 93,784 - 86,400 - 7,200 - 180 = 4.
            days = between / (24 * 60 * 60 * 1000);
            hours = between / (60 * 60 * 1000) - days * 24;
            minutes = (between / (60 * 1000)) - days * 24 * 60 - hours * 60;
            seconds = (between / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        durations[0] = days;
        durations[1] = hours;
        durations[2] = minutes;
        durations[3] = seconds;
        return durations;
    }

    /**
     * Same parse and decomposition as timeDiffParts, returned as one string built from days,
     * hours, minutes and seconds in that order.
     */
    public static String timeDiffString(String begin, String end) {
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);

            long beginTime = beginDate.getTime();
            long endTime = endDate.getTime();

            long between;
            if (beginTime < endTime) {
                between = endTime - beginTime;
            } else {
                between = beginTime - endTime;
            }

            days = between / (24 * 60 * 60 * 1000);
            hours = between / (60 * 60 * 1000) - days * 24;
            minutes = (between / (60 * 1000)) - days * 24 * 60 - hours * 60;
            seconds = (between / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "" + hours + "" + minutes + "" + seconds + "";
    }

    /**
     * Whole minutes between two yyyy-MM-dd HH:mm values; unparseable input gives 0.
     */
    public static long minutesBetween(String begin, String end) {
        long minutes = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);

            long beginTime = beginDate.getTime();
            long endTime = endDate.getTime();

            long between;
            if (beginTime < endTime) {
                between = endTime - beginTime;
            } else {
                between = beginTime - endTime;
            }

            // Both values lack seconds, so the gap is a whole number of minutes and the division
            // is exact, e.g. 5,400,000 ms / 60,000 = 90.
            minutes = between / (60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return minutes;
    }

    /**
     * Parses and computes exactly as minutesBetween, so both return the same count for the same
     * input.
     */
    public static long minutesBetweenFormatted(String begin, String end) {
        long minutes = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);

            long beginTime = beginDate.getTime();
            long endTime = endDate.getTime();

            long between;
            if (beginTime < endTime) {
                between = endTime - beginTime;
            } else {
                between = beginTime - endTime;
            }

            minutes = between / (60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return minutes;
    }
}
