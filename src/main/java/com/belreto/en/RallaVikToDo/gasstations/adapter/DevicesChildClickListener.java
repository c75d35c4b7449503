/*
 * Click handler for one sensor row. DevicesChildViewHolder.bind builds it with the device, the
 * sensor shown, and the business name, affiliations and type. On click it passes all of them to
 * DeviceSelectionCallback.onSensorPayClicked.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback;

import java.util.List;

class DevicesChildClickListener implements View.OnClickListener {
    @Override
    public void onClick( View view) {
        listener.onSensorPayClicked(device, sensor, businessName, affiliations, type);
    }

    final DevicesChildViewHolder holder;
    final DeviceSelectionCallback listener;
    final Device device;

    final Sensor sensor;

    final String businessName;

    /**
     * Raw List holding the PlaceAffiliation list handed over by the holder.
     */
    final List affiliations;

    final String type;

    DevicesChildClickListener(DevicesChildViewHolder holder, DeviceSelectionCallback listener, Device device, Sensor sensor, String businessName, List affiliations, String type) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.device = device;
        this.sensor = sensor;
        this.businessName = businessName;
        this.affiliations = affiliations;
        this.type = type;
    }


}
