package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * A callback class for handling scan events.
 */
class AdjuntosScanCallback implements ScannerManager.ScanCallback {
    /**
     * The activity that this callback is being used with.
     */
    final ListAdjuntosActivity activity;

    /**
     * Constructor.
     *
     * @param activity the activity that this callback is being used with
     */
    AdjuntosScanCallback(ListAdjuntosActivity activity) {
        // The callback keeps the activity strongly for as long as the scanner holds it.
        this.activity = activity;
    }

    /**
     * Called when the scan is finished.
     *
     * @param result the scan result
     */
    @Override
    public void processFinish(String result) {
        // write the scan result to the log
        activity.writeLog(result);
    }

    /**
     * Called when an error occurs during the scan.
     *
     * @param result the error result
     */
    @Override
    public void processError(String result) {
        // do nothing
    }
}
