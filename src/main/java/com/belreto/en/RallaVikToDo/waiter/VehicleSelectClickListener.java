/*
 * Confirms the vehicle choice in a ticket dialog and proceeds only when exactly one vehicle is
 * enabled. It stores that vehicle as JSON text and the delivery key on the activity. It then
 * either places the order with an empty payment list, when payment is deferred to the end, or
 * starts payment, and then closes the dialog.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.ui.VisitasVehiculoAdapter;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class VehicleSelectClickListener implements View.OnClickListener {
    final Dialog dialog;
    final TicketActivity activity;
    final VisitasVehiculoAdapter adapter;
    final String vehicleKey;

    VehicleSelectClickListener(TicketActivity activity, VisitasVehiculoAdapter adapter, String vehicleKey, Dialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.vehicleKey = vehicleKey;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final List vehicleSelect = new ArrayList();

        CollectionUtils.filter(this.adapter.getTituloslist(), new EnabledVehicleCollector(this, vehicleSelect));
        // Zero or several enabled vehicles both count as an invalid selection; the dialog stays
        // open and a toast asks the user to check it.
        if (vehicleSelect.size() == 1) {
            activity.selectedVehicle = ((Vehicle) vehicleSelect.get(0)).getJSONObject(activity).toString();
            activity.deliveryOption = this.vehicleKey;
            if (AppPreferences.isPayAtTheEnd()) {
                activity.placeOrderWithPayments(new ArrayList());
            } else {
                activity.startPayment(VehicleSelectClickListener.this.vehicleKey);
            }

            this.dialog.dismiss();
        } else {
            Toast.makeText(this.activity, "Revise su seleccion", Toast.LENGTH_SHORT).show();
        }
    }
}
