/*
 * Formats dates and durations for display, using formatters built once when the class loads in the
 * device's default locale. getTimeAgo chooses between a full timestamp and localized hours-ago or
 * minutes-ago text by how much time has passed, and formatHours turns milliseconds into hours with
 * one decimal.
 */
package app.util;

import android.content.Context;

import app.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat dateFormat;

    static {
        new SimpleDateFormat("mm", Locale.getDefault());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    }

    /** yyyy-MM-dd, the form the server takes days and birthdays in. */
    public static String formatToYMD(Date date) {
        return dateFormat.format(date);
    }

    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    public static String getTimeAgo(Context context, long timeMillis) {
        long now = System.currentTimeMillis();
        double gap = now - timeMillis;

        String formatStr;
        // A gap of a day or more shows the full timestamp, and shorter gaps round up: 90 minutes
        // (5,400,000 ms) gives ceil(1.5) = 2 hours, and 30 seconds gives 1 minute. A time at or
        // after now falls to the minutes branch with zero or less.
        if (gap >= 24 * 60 * 60 * 1000) {
            formatStr = dateTimeFormat.format(new Date(timeMillis));
        } else if (gap >= 60 * 60 * 1000) {
            int hours = (int) Math.ceil(gap / (60 * 60 * 1000));
            formatStr = context.getString(R.string.text_time_hours_ago, hours);
        } else {
            int minute = (int) Math.ceil(gap / (60 * 1000));
            formatStr = context.getString(R.string.text_time_minutes_ago, minute);
        }

        return formatStr;
    }

    /**
     * 保留一位小数点
     */
    public static String formatHours(Long time) {
        // time must be non-null because it is unboxed here. Going through String.valueOf keeps the
        // float's short decimal form, so 1,980,000 ms gives 0.55, which rounds half-up to "0.6".
        float reault = time / (1000 * 60 * 60f);
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(String.valueOf(reault)));
        return b1.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }
}
