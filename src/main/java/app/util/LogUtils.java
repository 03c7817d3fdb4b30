/*
 * Sends messages to android.util.Log only while the static enabled flag is true. A few core
 * methods split each message into 4000-character chunks and log each chunk separately. The many
 * short-named methods below only forward to those core methods, and the versions without a tag use
 * the fixed tag field.
 */
package app.util;

import android.util.Log;

public class LogUtils {
    public static final String tag = "e";

    /**
     * Starts false, so nothing is logged until some caller sets it to true.
     */
    public static boolean enabled;

    public static void debugWithTag(String tag, String msg) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.d(tag, message);
            }
        }
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable e) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.e(tag, message);
            }
            // The stack trace goes to standard error, not under the given tag.
            e.printStackTrace();
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.i(tag, message);
            }
        }
    }

    public static void error(String msg) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.e(tag, message);
            }
        }
    }

    public static void info(String msg) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.i(tag, message);
            }
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            for (String message : splitMessage(msg)) {
                Log.d(tag, message);
            }
        }
    }

    public static void errorWithThrowable(String msg, Throwable e) {
        if (enabled) {
            // Here msg is used as the tag and the exception text as the message, and the message
            // is not split.
            Log.e(msg, e.toString());
            e.printStackTrace();
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void debugInfo(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void d(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void LoggerInfo(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void logHeader(String msg) {
        debug(msg);
    }

    public static void logEntry(String msg) {
        debug(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String tag, Throwable e) {
        errorWithTagAndThrowable(tag, e.toString(), e);
    }

    public static void logError(String msg, Throwable e) {
        errorWithTagAndThrowable(tag, msg, e);
    }

    /**
     * Keeps each Log call under Logcat's size limit for one entry, and message must be non-null.
     * The number of chunks is ceil(length / 4000), so 9000 characters give chunks of 4000, 4000
     * and 1000, and an empty string gives no chunks, so nothing is logged.
     */
    public static String[] splitMessage(String message) {
        int maxSize = 4000, length = message.length();

        String[] arrays = new String[(int) Math.ceil(length * 1.0 / maxSize)];
        //分割后的长度等于数组长度
        for (int i = 0; i < arrays.length; i++) {
            // Only the last chunk can be shorter, so it takes everything from its start to the end
            // of the message.
            if (maxSize * (i + 1) > message.length()) {
                arrays[i] = message.substring(maxSize * i);
            } else {
                arrays[i] = message.substring(maxSize * i, maxSize * (i + 1));
            }
        }

        return arrays;
    }
}
