/*
 * Answer to the vehicle prompt raised by DeliveryOptionClickListener: yes opens VehicleDialog,
 * whose PaymentMethodCallback stores the chosen vehicle before payment options; no sets the
 * activity's vehicle to an empty string and goes straight to the card and cash choices.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.rallavik.VehicleDialog;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

// Vehicles confirm dialog callback
class VehiclesConfirmCallback implements AppUtils2.ResultCallback {
    final DeliveryOptionClickListener clickListener;

    VehiclesConfirmCallback(DeliveryOptionClickListener deliveryOptionClickListener) {
        this.clickListener = deliveryOptionClickListener;
    }

    @Override
    public void resultDialog(boolean b, String str) {
        if (b) {
            VehicleDialog.INSTANCE.showVehicleDialog(this.clickListener.activity, new PaymentMethodCallback(this));
        } else {
            TicketActivityLand activity = this.clickListener.activity;
            activity.vehicle = "";
            String[] paymentOptionsList = {"Tarjeta", "Efectivo"};
            TicketActivityLand.showPaymentOptions(activity, paymentOptionsList);
        }
    }
}
