/*
 * Answer handler for the no-vehicles prompt raised by DeliveryOptionClickListener: a positive
 * answer opens VehiculosActivity from the ticket activity, while a negative one does nothing, so
 * the order does not continue from here.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.VehiculosActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

// Open vehicles callback
class OpenVehiclesCallback implements AppUtils2.ResultCallback {
    final DeliveryOptionClickListener clickListener;

    OpenVehiclesCallback(DeliveryOptionClickListener deliveryOptionClickListener) {
        this.clickListener = deliveryOptionClickListener;
    }

    @Override
    public void resultDialog(boolean b, String str) {
        if (b) {
            Intent intent = new Intent(this.clickListener.activity, VehiculosActivity.class);
            this.clickListener.activity.startActivity(intent);
        }
    }
}
