package com.belreto.en.RallaVikToDo.rallavik.qb;

import com.belreto.en.RallaVikToDo.model.Vehicle;

/**
 * Told which vehicle was chosen.
 */
public interface VehicleListener {
    void onSaved(Vehicle vehicle);
}
