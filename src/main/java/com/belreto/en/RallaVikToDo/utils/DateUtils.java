package com.belreto.en.RallaVikToDo.utils;

/**
 * Time stamps for the stored rows, and the joining of a stored date with its zone.
 */
public class DateUtils {

    public static String getCurrentDate() {
        return AppUtils.utcTimestampMinute();
    }

    public static long getCurrentTimeIntervalSince1970() {
        return AppUtils.currentTimeMillis();
    }

    public static long getCurrentTimestamp() {
        return AppUtils.currentTimeMillis();
    }

    /** The stored date followed by its stored zone block, as DateHelper.formatDate reads it. */
    public static String applyTimeZone(String date, String timeZone) {
        return timeZone == null ? date : date + timeZone;
    }
}
