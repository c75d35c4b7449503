/*
 * Handles the positive button of the cart-discard prompt: it closes the dialog, then calls
 * endActivity, which clears the shared cart state and finishes the screen.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.DialogInterface;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final ReservationActivity activity;

    ConfirmExitClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        activity.endActivity();
    }
}
