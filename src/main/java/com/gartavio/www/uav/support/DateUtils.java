/*
 * Static helpers that format and parse dates with SimpleDateFormat, building a new formatter on
 * every call.
 */
package com.gartavio.www.uav.support;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 将毫秒转为指定formatString的字符串
     */
    public static String formatMillis(long timeMillis, String formatString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        // Formats in UTC, so a duration renders the same on any device: 3,723,000 ms with
        // "HH:mm:ss" gives "01:02:03".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * 按照指定日期格式和当前时间，返回所要的日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatCurrentTime(String formatString) {
        // Uses the device's default time zone, unlike formatMillis.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        c.setTimeInMillis(System.currentTimeMillis());
        return formatter.format(c.getTime());
    }

    /**
     * 按照指定日期格式和指定时间，返回所要的日期
     */
    public static String formatDate(Date date, String formatString) {
        // Returned unchanged when date is null.
        String formatted = "";
        SimpleDateFormat simpleDateFormat = null;
        if (date != null) {
            simpleDateFormat = new SimpleDateFormat(formatString);
            formatted = simpleDateFormat.format(date);
        }

        return formatted;
    }

    /**
     * 按照指定日期格式解析字符串，解析失败时返回null
     */
    public static Date parseDate(String date, String formatString) {
        // formatString must be a valid SimpleDateFormat pattern, or the constructor throws
        // IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        // The exception is only printed to the stack trace.
        Date result = null;
        try {
            result = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
