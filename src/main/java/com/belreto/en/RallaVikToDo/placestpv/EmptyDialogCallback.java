/*
 * Result handler for the error dialog shown by ReservationResultCallback.onFailed; it ignores the
 * answer, so closing that dialog triggers nothing further.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class EmptyDialogCallback implements AppUtils2.ResultCallback {
    final ReservationResultCallback resultCallback;

    EmptyDialogCallback(ReservationResultCallback reservationResultCallback) {
        this.resultCallback = reservationResultCallback;
    }

    @Override
    public void resultDialog(boolean b, String str) {
    }
}
