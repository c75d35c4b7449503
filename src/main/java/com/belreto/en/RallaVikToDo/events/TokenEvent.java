/*
 * Carries one token string, fixed at construction and read back through getToken.
 */
package com.belreto.en.RallaVikToDo.events;

public class TokenEvent {

    private String token;

    public TokenEvent(String token){ this.token = token; }

    public String getToken() {
        return token;
    }
}
