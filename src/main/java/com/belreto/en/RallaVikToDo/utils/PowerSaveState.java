/*
 * Outcomes of a power-save check, including error and old-API results.
 */
package com.belreto.en.RallaVikToDo.utils;

public enum PowerSaveState {
        ON,
        OFF,
        ERROR_GETTING_STATE,
        IRRELEVANT_OLD_ANDROID_API
    }
