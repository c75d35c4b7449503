/*
 * Dialog button listener that cancels the dialog first and only then ends the reservation
 * activity, whichever button was pressed.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

final class CancelEndActivityListener implements DialogInterface.OnClickListener {
    final ReservationActivityLand activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.endActivity();
    }

    CancelEndActivityListener(ReservationActivityLand activity) {
        this.activity = activity;
    }
}
