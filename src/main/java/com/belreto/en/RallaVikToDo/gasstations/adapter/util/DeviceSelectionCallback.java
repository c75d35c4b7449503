package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;

import java.util.List;

/**
 * Told when a sensor of a device is tapped, with the business name, its affiliations and the
 * polygon type.
 */
public interface DeviceSelectionCallback {
    void onSensorPayClicked(Device device, Sensor sensor, String businessName, List<PlaceAffiliation> affiliations, String type);
}
