/*
 * Declares a single name accessor and holds no fields of its own.
 */
package com.belreto.en.RallaVikToDo.montos.event;

public class NameProvider {

    public String getName() {
        throw null;
    }

}
