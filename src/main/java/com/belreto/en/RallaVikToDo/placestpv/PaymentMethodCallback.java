/*
 * Receives the vehicle picked in VehicleDialog after a positive answer in VehiclesConfirmCallback,
 * stores it as JSON text on the ticket activity reached through that chain, then offers the card
 * and cash payment choices.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.rallavik.VehicleDialog;

import org.jetbrains.annotations.NotNull;

// Vehicle selected callback
class PaymentMethodCallback implements VehicleDialog.VehicleListener {
    final VehiclesConfirmCallback confirmCallback;

    PaymentMethodCallback(VehiclesConfirmCallback vehiclesConfirmCallback) {
        this.confirmCallback = vehiclesConfirmCallback;
    }

    @Override
    public void onSaved(@NotNull Vehicle v) {
        TicketActivityLand activity = this.confirmCallback.clickListener.activity;
        activity.vehicle = v.getJSONObject(activity).toString();
        String[] optionsArray = {"Tarjeta", "Efectivo"};
        TicketActivityLand.showPaymentOptions(this.confirmCallback.clickListener.activity, optionsArray);
    }
}
