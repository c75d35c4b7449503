/*
 * Holds no fields, so an instance carries meaning only through its type.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class BlankRecord {

    public BlankRecord() {

    }
}
