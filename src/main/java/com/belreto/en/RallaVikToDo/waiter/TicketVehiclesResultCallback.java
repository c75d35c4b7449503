/*
 * Alert result for the ticket screen. A true answer opens VehiculosActivity with an empty intent,
 * and a false answer does nothing, with the message ignored.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.VehiculosActivity;
import com.belreto.en.RallaVikToDo.utils.AlertHelper;

class TicketVehiclesResultCallback implements AlertHelper.ResultCallback {
    final TicketActivity ticketActivity;

    TicketVehiclesResultCallback(TicketActivity activity) {
        this.ticketActivity = activity;
    }

    @Override
    public void resultDialog(boolean b, String s) {
        if(b) {
            Intent intent = new Intent(ticketActivity, VehiculosActivity.class);
            ticketActivity.startActivity(intent);
        }
    }
}
