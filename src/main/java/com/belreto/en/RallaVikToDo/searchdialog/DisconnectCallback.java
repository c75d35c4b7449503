/*
 * Receives the outcome of disconnecting the scanner. A successful disconnect's message is sent to
 * the screen's log, and an error message gets no handling at all.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import app.drawable.ScannerManager;

class DisconnectCallback implements ScannerManager.ScanCallback{

    final ResultSearchActivity activity;

    DisconnectCallback(ResultSearchActivity act){
        activity =act;
    }

    @Override
    public void processFinish(String message) {
        activity.writeLog(message);
    }

    @Override
    public void processError(String message) {

    }
}
