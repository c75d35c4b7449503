package com.belreto.en.RallaVikToDo.utils;

/**
 * Keeps the log lines that ErrorLogTree passes on in the app's log file.
 */
final class LogRecorder {

    static void record(String message) {
        AppUtils.appendToLogFile(message);
    }
}
