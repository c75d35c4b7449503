/*
 * Click handler for one business child row. BusinessChildViewHolder.bind creates one on each bind,
 * capturing the device and its parent business's name, affiliations, polygon type id and
 * posPlaceId. On click it hands all of them to DeviceSelectionListener.onDeviceSelected.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.DeviceSelectionListener;

import java.util.List;

class BusinessChildClickListener implements View.OnClickListener {

        @Override
        public void onClick( View view) {
            this.listener.onDeviceSelected(this.device, this.businessName, this.affiliations, this.polygonTypeId, this.posPlaceId);
        }

        final BusinessChildViewHolder holder;

        final DeviceSelectionListener listener;

        final Device device;

        final String businessName;

        /**
         * Raw List; BusinessChildViewHolder passes its List<PlaceAffiliation> here unchanged.
         */
        final List affiliations;

        final String polygonTypeId;

        final String posPlaceId;

        BusinessChildClickListener(BusinessChildViewHolder holder, DeviceSelectionListener listener, Device device, String businessName, List affiliations, String polygonTypeId, String posPlaceId) {
            super();
            this.holder = holder;
            this.listener = listener;
            this.device = device;
            this.businessName = businessName;
            this.affiliations = affiliations;
            this.polygonTypeId = polygonTypeId;
            this.posPlaceId = posPlaceId;
        }


    }
