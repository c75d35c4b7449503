/*
 * Expandable list adapter over ExpandableAdapter, with one group per Device and one child per
 * sensor of that device. The business name, type and affiliation list are fixed at construction
 * and passed unchanged to every sensor row. Group rows use item_header_business with
 * DevicesGroupViewHolder, and child rows reuse item_child_business with DevicesChildViewHolder.
 * The bind methods cast to these types, so each create method must stay paired with its bind
 * method. A click on a sensor row reaches the DeviceSelectionCallback given here.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.Sensor;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionCallback;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ExpandableAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class DevicesExpandableAdapter extends ExpandableAdapter<ComplementGroupRowHolder, ChildRowHolder> {

    private DeviceSelectionCallback listener;

    /**
     * The same list object goes to every child row and click.
     */
    List<PlaceAffiliation> placeAffiliationList;

    private List<Device> devicesPayList;
    /**
     * Read by DevicesGroupToggleListener to load the chevron drawables.
     */
    Context mContex;
    String nameBusiness;
    String typeBusiness;

    public DevicesExpandableAdapter(List<Device> devicesPayList, Context mContex, List<PlaceAffiliation>placeAffiliationList,
                                    String nameBusiness, String type, DeviceSelectionCallback listener ) {

        this.devicesPayList = devicesPayList;

        this.mContex = mContex;

        this.listener = listener;

        this.placeAffiliationList = placeAffiliationList;
        this.nameBusiness = nameBusiness;
        this.typeBusiness = type;
    }


    @Override
    protected int getChildCount(int parentPosition) {
        // Each device needs a non-null sensors list, or counting throws.
        return devicesPayList.get(parentPosition).getSensors().size();
    }

    @Override
    protected int getGroupCount() {
        return devicesPayList.size();
    }

    @Override
    protected void onBindChildViewHolder(ChildRowHolder childViewHolder, int parentPosition, int childPosition) {

        // parentPosition picks the device and childPosition one of its sensors; (0, 2) is the
        // third sensor of the first device.
        Device device = devicesPayList.get(parentPosition);
        Sensor sensor = device.getSensors().get(childPosition);

        // The cast holds because onCreateChildViewHolder only creates DevicesChildViewHolder.
        DevicesChildViewHolder holder = (DevicesChildViewHolder) childViewHolder;
        holder.bind(device, sensor, placeAffiliationList, nameBusiness, typeBusiness, listener);

    }

    @Override
    protected void onBindGroupViewHolder(ComplementGroupRowHolder groupViewHolder, final int position) {

        // A new toggle listener on each bind carries the group position this recycled holder now
        // shows.
        DevicesGroupToggleListener listener = new DevicesGroupToggleListener(DevicesExpandableAdapter.this, position);

        Device orderData = devicesPayList.get(position);

        DevicesGroupViewHolder holder = (DevicesGroupViewHolder) groupViewHolder;

        holder.bind(orderData);

        holder.collapseButton.setOnClickListener(listener);
    }

    @Override
    protected ChildRowHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Same child layout as the business list; attachToRoot is false so that the list adds the
        // row itself.
        View view = inflater.inflate(R.layout.item_child_business, parent, false);

        return new DevicesChildViewHolder(view);
    }

    @Override
    protected ComplementGroupRowHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_header_business, parent, false);

        return new DevicesGroupViewHolder(view);

    }




}
