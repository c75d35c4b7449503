package common.internal.logging;

import android.util.Log;

/**
 * The app's logging helper: static calls that write to logcat. One-argument calls log under the
 * default tag; two-argument calls take a tag and a message, or a message and its format arguments.
 * The one-letter names are the short forms the code also calls (a/d = debug, c/i = info,
 * b/e = error).
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(Object message) {
        debug(message);
    }

    public static void d(Object message) {
        debug(message);
    }

    public static void write(Object message) {
        debug(message);
    }

    public static void debugWithTag(String tag, String message) {
        debug(tag, message);
    }

    public static void debugTagged(String tag, String message) {
        debug(tag, message);
    }

    public static void logTagged(String tag, String message) {
        debug(tag, message);
    }

    public static void log(Object message) {
        debug(message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void c(Object message) {
        info(message);
    }

    public static void i(Object message) {
        info(message);
    }

    public static void warn(Object message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void warning(Object message) {
        warn(message);
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void b(Object message) {
        error(message);
    }

    public static void e(Object message) {
        error(message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void failure(Object message) {
        error(message);
    }

    public static void logError(Object message) {
        error(message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logException(Object message) {
        error(message);
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
