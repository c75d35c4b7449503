package com.belreto.en.RallaVikToDo.application;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Maps Calendar.DAY_OF_WEEK values to day name string resource IDs.
 */
public class DayNameResources {
    /**
     * Returns the string resource ID for the given day of week (Calendar.DAY_OF_WEEK).
     */
    public static int getDayNameResource(int dayOfWeek) {
        // Values follow Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. Any
        // out-of-range value is also shown as Sunday, so bad input cannot be told apart from a
        // real Sunday.
        if (dayOfWeek == 1) return R.string.sunday;
        else if (dayOfWeek == 2) return R.string.monday;
        else if (dayOfWeek == 3) return R.string.tuesday;
        else if (dayOfWeek == 4) return R.string.wendsday;
        else if (dayOfWeek == 5) return R.string.tursday;
        else if (dayOfWeek == 6) return R.string.fryday;
        else if (dayOfWeek == 7) return R.string.saturday;
        else return R.string.sunday;
    }
}
