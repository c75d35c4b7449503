package com.belreto.en.RallaVikToDo.utils;

import retrofit2.Response;

/**
 * Short texts of a failed call for the log, as AppUtils writes them.
 */
public class ErrorFormatter {

    public static String describeThrowable(Throwable t) {
        return AppUtils.describeThrowable(t);
    }

    public static String describeResponse(Response<?> response) {
        return AppUtils.describeResponse(response);
    }
}
