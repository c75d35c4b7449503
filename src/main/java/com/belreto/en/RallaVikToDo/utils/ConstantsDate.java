package com.belreto.en.RallaVikToDo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the calendar pages.
 */
public class ConstantsDate {

    /** The date in the given SimpleDateFormat pattern, for example "202403" for "yyyyMM". */
    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
