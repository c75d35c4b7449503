/*
 * Runs on the main thread after the dialog is accepted. It initialises PrinterHelper with the
 * task's activity, then executes a new ProgressTaskValeParking with the same place values and a
 * true flag.
 */
package com.belreto.en.RallaVikToDo.printer;

class ParkingPrintLauncher implements Runnable {
    final ParkingDialogListener dialogListener;

    ParkingPrintLauncher(ParkingDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        PrinterHelper.init(dialogListener.task.activity, "1.0", "1");
        new ProgressTaskValeParking(dialogListener.task.activity, true, dialogListener.task.placeAffiliation, dialogListener.task.placeId, dialogListener.task.groupId).execute(new String[]{""});
    }
}
