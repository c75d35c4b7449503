/*
 * Holds a fixed Spanish logout message that is set in the constructor and returned unchanged.
 */
package com.belreto.en.RallaVikToDo.login;

public class SessionMessageHolder {
    private final String message;

    public SessionMessageHolder() {
        message = "Te deslogeaste";
    }

    public String getMessage() {
        return message;
    }
}
