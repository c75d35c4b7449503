/*
 * Answer handler for the no-vehicles dialog shown by ServiceTypeDialogListener: a yes opens the
 * vehicles screen from the ticket activity, and a no does nothing further.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.VehiculosActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class VehicleResultCallback implements AppUtils2.ResultCallback {
    final ServiceTypeDialogListener owner;

    VehicleResultCallback(ServiceTypeDialogListener serviceTypeDialogListener) {
        this.owner = serviceTypeDialogListener;
    }

    @Override
    public void resultDialog(boolean z, String str) {
        if (z) {
            this.owner.activity.startActivity(new Intent(this.owner.activity, VehiculosActivity.class));
        }
    }
}
