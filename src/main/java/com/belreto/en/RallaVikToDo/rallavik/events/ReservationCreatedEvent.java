/*
 * Wraps one Booking in a public field assigned by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.Booking;

public class ReservationCreatedEvent {
    public Booking model;
    public ReservationCreatedEvent(Booking model) {
        this.model = model;
    }
}
