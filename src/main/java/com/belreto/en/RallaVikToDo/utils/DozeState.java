/*
 * Possible outcomes of checking the device's Doze idle state, including error and old-API cases.
 */
package com.belreto.en.RallaVikToDo.utils;

public enum DozeState {
        NORMAL_INTERACTIVE,

        DOZE_TURNED_ON_IDLE,

        NORMAL_NON_INTERACTIVE,

        ERROR_GETTING_STATE,

        IRRELEVANT_OLD_ANDROID_API,

        UNKNOWN_TOO_OLD_ANDROID_API_FOR_CHECKING,
    }
