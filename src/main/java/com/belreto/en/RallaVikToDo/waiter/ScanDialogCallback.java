/*
 * Accepting the QR prompt sets the reservation's busy flag before starting the scan; busy is the
 * flag ReservationResultRunnable checks to print a result instead of parsing it.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ScanDialogCallback implements AppUtils2.ResultCallback {

    final ReservationSwapCallback owner;

    public void resultDialog(boolean flag, String s) {
        if(flag) {
            owner.reservation.busy = true;
            owner.reservation.startScan();
        }
    }

    ScanDialogCallback(ReservationSwapCallback swapCallback) {
        owner = swapCallback;
    }
}
