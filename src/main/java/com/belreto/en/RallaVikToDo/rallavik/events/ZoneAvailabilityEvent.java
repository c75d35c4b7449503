/*
 * Wraps one ZoneAvailability value in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAvailability;

public class ZoneAvailabilityEvent {
    public ZoneAvailability value;
    public ZoneAvailabilityEvent(ZoneAvailability value) {
        this.value = value;
    }
}
