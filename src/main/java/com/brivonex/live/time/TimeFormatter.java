/*
 * Turns durations into text: milliseconds become zero-padded "mm:ss", and seconds become a
 * localized countdown whose format is chosen by the largest nonzero unit.
 */
package com.brivonex.live.time;

import android.content.Context;

import com.brivonex.live.R;

public class TimeFormatter {

    /**
     * 将毫秒数格式化为 "mm:ss"
     */
    public static String formatMinutesSeconds(long milSeconds) {
        // Integer division drops leftover milliseconds, and minutes are not capped, so 125999 ms
        // gives "02:05" and 3600000 ms gives "60:00".
        final long totalSecond = milSeconds / 1000;
        final long second = totalSecond % 60;
        final long min = totalSecond / 60;
        return padTwoDigits(min) + ":" + padTwoDigits(second);
    }

    /**
     * Only values below ten get a leading zero, so three-digit values pass through unchanged.
     */
    public static String padTwoDigits(long num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 将秒数格式化为倒计时文案（天/时/分/秒）
     */
    public static String formatCountDown(final Context context, long seconds) {
        final int second;
        final int minute;
        final int hour;
        final int day;
        second = (int) (seconds % 60);
        minute = (int) (seconds / 60 % 60);
        hour = (int) (seconds / 60 / 60 % 24);
        day = (int) (seconds / 60 / 60 / 24);
        // For example, 90061 s splits into 1 day, 1 h, 1 min and 1 s, and the chosen format also
        // prints any smaller units that are zero.
        if (day > 0) {
            return context.getString(R.string.live_count_down_day_hour_minute_second, day, hour, minute, second);
        } else if (hour > 0) {
            return context.getString(R.string.live_count_down_hour_minute_second, hour, minute, second);
        } else if (minute > 0) {
            return context.getString(R.string.live_count_down_minute_second, minute, second);
        } else {
            return context.getString(R.string.live_count_down_second, second);
        }

    }
}
