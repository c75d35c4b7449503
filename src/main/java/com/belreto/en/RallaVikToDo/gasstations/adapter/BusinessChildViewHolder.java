/*
 * Child row for the business list, one per device. The constructor finds the name text, chevron
 * and type icon inside the inflated row. bind, called by BusinessExpandableAdapter for each
 * device, shows the device name, stores the parent business data and installs a fresh click
 * listener carrying that data. The icon and chevron are reset on each bind before one branch may
 * set them again, because a recycled row keeps the state of the device it showed before.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionListener;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class BusinessChildViewHolder extends ChildRowHolder {

    public TextView nameView;

    ImageView chevron;

    ImageView typeIcon;

    public View itemView;

    private List<PlaceAffiliation> affiliations;

    String businessName;

    String polygonTypeId;

    String posPlaceId;

    public void bind(Device device, List<PlaceAffiliation>affiliations, String nameBusiness,
                     String polygontype, Context mContex, String posPlaceId, DeviceSelectionListener listener) {


        nameView.setText(device.getName());

        this.affiliations = affiliations;

        this.businessName = nameBusiness;

        this.polygonTypeId = polygontype;

        this.posPlaceId = posPlaceId;

        // A new listener on each bind makes a click report the device this row shows now, not one
        // from an earlier bind.
        itemView.setOnClickListener(new BusinessChildClickListener(this, listener, device, this.businessName, affiliations, polygonTypeId, posPlaceId));

        // Reset first: a recycled holder may still show the icon or chevron set for a previous
        // device.
        typeIcon.setBackground(null);
        this.chevron.setVisibility(View.GONE);

        // polygontype must be non-null because equals is called on it. "EST" rows get the
        // gas-station icon and never the chevron. Other rows show the chevron only when the device
        // has more than one sensor: 2 sensors shows it, while 1 or 0 leave it hidden. That branch
        // also needs getSensors() to be non-null.
        if(polygontype.equals("EST")){
            Drawable typeIconDrawable = mContex.getResources().getDrawable(R.drawable.ic_gas_station_blue);

            typeIcon.setBackground(typeIconDrawable);

        }else if(device.getSensors().size()>1){
            this.chevron.setVisibility(View.VISIBLE);
        }


    }

    public BusinessChildViewHolder(View view) {
        super(view);

        this.nameView = (TextView) view.findViewById(R.id.txtnamechildbusiness);
        this.chevron = (ImageView) view.findViewById(R.id.img_chevron);
        this.typeIcon = (ImageView) view.findViewById(R.id.img_typeBusiness);

       itemView = view;

    }



}
