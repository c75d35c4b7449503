package com.belreto.en.RallaVikToDo.utils;

/**
 * The time stamps of AppUtils under the names the list screens use.
 */
public class CommonUtilities {

    public static String currentDateString() {
        return AppUtils.utcTimestampMinute();
    }

    public static String utcTimestampMinute() {
        return AppUtils.utcTimestampMinute();
    }

    public static long currentTimeMillis() {
        return AppUtils.currentTimeMillis();
    }
}
