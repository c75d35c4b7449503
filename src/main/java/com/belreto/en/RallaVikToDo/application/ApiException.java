package com.belreto.en.RallaVikToDo.application;

/**
 * A failed backend call, described in one message. The callers build it only to hand it to
 * Crashlytics.logException, so it carries the text of the failure and nothing else.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
