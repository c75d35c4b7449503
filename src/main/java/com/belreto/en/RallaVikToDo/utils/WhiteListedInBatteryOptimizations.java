package com.belreto.en.RallaVikToDo.utils;

/**
 * Whether the app is exempt from battery optimizations, or why this can't be told.
 */
public enum WhiteListedInBatteryOptimizations {
        WHITE_LISTED,
        NOT_WHITE_LISTED,
        ERROR_GETTING_STATE,
        // API is too old to report state
        UNKNOWN_TOO_OLD_ANDROID_API_FOR_CHECKING,
        IRRELEVANT_OLD_ANDROID_API
    }
