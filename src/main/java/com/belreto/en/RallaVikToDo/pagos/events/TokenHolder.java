/*
 * Wraps one Token in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.pagos.model.Token;

public class TokenHolder {
    public Token token;

    public TokenHolder(Token token) {
        this.token = token;
    }
}
