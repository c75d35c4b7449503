/*
 * Confirms the vehicle choice in a dialog. It collects the adapter's enabled vehicles. If exactly
 * one is enabled, it stores that vehicle as JSON on the ticket activity, continues payment with
 * the given text and closes the dialog. With none or several enabled, it shows a toast and leaves
 * the dialog open.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.ui.VisitasVehiculoAdapter;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;

import java.util.ArrayList;
import java.util.List;

class VehicleSelectListener implements View.OnClickListener {
    final TicketActivityLand activity;
    final VisitasVehiculoAdapter adapter;
    final String text;
    final Dialog dialog;

    VehicleSelectListener(TicketActivityLand ticketActivityLand, VisitasVehiculoAdapter visitasVehiculoAdapter, String text, Dialog dialog) {
        this.activity = ticketActivityLand;
        this.adapter = visitasVehiculoAdapter;
        this.text = text;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        final List arrayList = new ArrayList();
        // The filter is used only to visit each vehicle. apply returns false in both branches, and
        // the enabled ones are gathered in arrayList instead.
        CollectionUtils.filter(this.adapter.getTituloslist(), new IUtilList<Vehicle>() {
            @Override
            public boolean apply(Vehicle vehicle) {
                if (vehicle.isEnabled()) {
                    arrayList.add(vehicle);
                    return false;
                }
                return false;
            }
        });
        if (arrayList.size() == 1) {
            activity.vehicle = ((Vehicle) arrayList.get(0)).getJSONObject(this.activity).toString();
            this.activity.proceedWithPayment(this.text);
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(this.activity, "Revise su seleccion", Toast.LENGTH_SHORT).show();
    }
}
