/*
 * Child row for the devices list, one per sensor. The constructor finds the name text in the
 * inflated item_child_business view. bind, called by DevicesExpandableAdapter, shows the sensor's
 * name and installs a new click listener holding the device, the sensor and the business data.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.view.View;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class DevicesChildViewHolder extends ChildRowHolder {

    public TextView nameView;

    public View itemView;

    private List<PlaceAffiliation> affiliations;

    String businessName;

    String type;

    public void bind(Device device, Sensor sensor, List<PlaceAffiliation>affiliations,
                     String nameBusiness, String type, DeviceSelectionCallback listener) {


        nameView.setText(sensor.getName());

        this.affiliations = affiliations;

        this.businessName = nameBusiness;

        this.type = type;

        // Replaced on every bind so a recycled row reports the sensor it shows now.
        itemView.setOnClickListener(new DevicesChildClickListener(this, listener, device, sensor, this.businessName, affiliations, this.type));

    }

    /**
     * Only the name text is looked up; the other views of the shared layout are left as inflated.
     */
    public DevicesChildViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.txtnamechildbusiness);

        itemView = view;

    }



}
