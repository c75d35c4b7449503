package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;

import java.util.List;

/**
 * Told when a device of a business is tapped, with the business name, its affiliations, the
 * polygon type and the place id.
 */
public interface DeviceSelectionListener {
    void onDeviceSelected(Device device, String businessName, List<PlaceAffiliation> affiliations, String type, String placeId);
}
