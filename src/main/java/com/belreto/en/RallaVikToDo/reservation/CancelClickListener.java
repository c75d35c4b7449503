/*
 * Closes the dialog from the negative button of the cart-discard prompt in
 * ReservationActivity.onBackPressed, so the cart and screen stay as they were.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ReservationActivity activity;

    CancelClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
