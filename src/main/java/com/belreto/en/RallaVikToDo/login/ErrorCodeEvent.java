/*
 * Carries a string resource id; LoginActivity looks it up and shows it as an error.
 */
package com.belreto.en.RallaVikToDo.login;

public class ErrorCodeEvent {
    private final int code;

    public ErrorCodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
