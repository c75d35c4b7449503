/*
 * Immutable wrapper around a single int error code that is fixed at construction.
 */
package com.belreto.en.RallaVikToDo.login;

public class ErrorCodeHolder {
    private final int value;

    public ErrorCodeHolder(int errorCode) {
        value = errorCode;
    }

    public int getValue() {
        return value;
    }
}
