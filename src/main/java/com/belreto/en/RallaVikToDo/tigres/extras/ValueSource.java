/*
 * Calling value never returns, because throwing null raises a NullPointerException.
 */
package com.belreto.en.RallaVikToDo.tigres.extras;

public final class ValueSource {

    public final int value() {
        throw null;
    }
}
