/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class EmptyRecord {

    public EmptyRecord() {

    }
}
