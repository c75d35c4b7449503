/*
 * Empty class whose explicit no-argument constructor does nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class DatePickerOpenEvent {
    public DatePickerOpenEvent() {

    }
}
