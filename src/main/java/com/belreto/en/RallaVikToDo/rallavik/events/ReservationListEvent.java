package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.Booking;

/**
 * Carries a reservation (Booking) loaded from the server.
 */
public class ReservationListEvent {

    public Booking model;

    public ReservationListEvent(Booking model) {
        this.model = model;
    }
}
