/*
 * Starts the tablet PIN check from the settings icon by opening UtilActivity's PIN dialog with a
 * PinCallback that receives the entered id.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class PinDialogClickListener implements View.OnClickListener {
    final ReservationActivity activity;

    PinDialogClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UtilActivity.INSTANCE.dialogPIN(activity, new PinCallback(this));
    }
}
