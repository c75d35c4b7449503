/*
 * Dialog result handler for the ticket activity: a positive answer opens the vehicles screen, a
 * negative one does nothing, and the text result is ignored in both cases.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.VehiculosActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class VehicleDialogCallback implements AppUtils2.ResultCallback {
    final TicketActivityLand activity;

    VehicleDialogCallback(TicketActivityLand ticketActivityLand) {
        this.activity = ticketActivityLand;
    }

    @Override // com.belreto.en.RallaVikToDo.utils.AppUtils2.ResultCallback
    public void resultDialog(boolean z, String str) {
        if (z) {
            Intent intent = new Intent(this.activity, VehiculosActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
