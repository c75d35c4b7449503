/*
 * Dialog result callback: a positive result posts a ParkingPrintLauncher to the main looper after
 * 800 ms, carrying this listener so the launcher can reach the task; a negative result does
 * nothing.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.os.Handler;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ParkingDialogListener implements AppUtils2.ResultCallback {
    final ProgressTaskValeParking task;

    ParkingDialogListener(ProgressTaskValeParking task) {
        this.task = task;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            new Handler(Looper.getMainLooper()).postDelayed(new ParkingPrintLauncher(this), 800L);
        }
    }
}
