/*
 * Filter callback that adds each enabled vehicle to the list it shares with
 * VehicleSelectClickListener; it returns false for every vehicle, so the result comes back only
 * through that list.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.utils.IUtilList;

import java.util.List;

class EnabledVehicleCollector implements IUtilList<Vehicle> {
    final VehicleSelectClickListener listener;
    final List vehicleSelect;

    @Override
    public boolean apply(Vehicle vehicle) {
        if (vehicle.isEnabled()) {
            this.vehicleSelect.add(vehicle);
        }
        return false;
    }

    EnabledVehicleCollector(VehicleSelectClickListener listener, List vehicleSelect) {
        this.listener = listener;
        this.vehicleSelect = vehicleSelect;
    }
}
