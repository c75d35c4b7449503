/*
 * Dialog result callback that ignores both the choice and the text, so ReservationCallback's error
 * dialog closes with no further action.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.UiUtils;

class EmptyDialogListener implements UiUtils.ResultCallback {
    final ReservationCallback reservationCallback;

    EmptyDialogListener(ReservationCallback reservationCallback2) {
        this.reservationCallback = reservationCallback2;
    }

    @Override
    public void resultDialog(boolean data, String data2) {
    }
}
