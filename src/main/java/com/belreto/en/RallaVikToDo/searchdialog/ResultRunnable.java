/*
 * Runs on the UI thread through writeResult: it logs the message and clears scanning, and unless
 * the message is the stop confirmation, it shows the message as the badge and stores it in
 * scanResult for saveVisit.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import common.internal.logging.Logger2;

class ResultRunnable implements Runnable{
    final ResultSearchActivity activity;
    final String message;

    ResultRunnable(ResultSearchActivity act, String msg){
        activity =act;
        message=msg;
    }

    @Override
    public void run() {
        Logger2.log(message + "\n");

        activity.scanning = false;
        // Validation if stopped scanning
        if (message.equals("Stopped scan successfully!"))
            return;

        activity.badgeText.setText(activity.scanResult = message);
    }
}
