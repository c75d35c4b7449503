package com.belreto.en.RallaVikToDo.lists;

import app.drawable.ScannerManager;

/**
 * Logs the result and clears the scanning flag.
 */
class ItemListSyncCallback implements ScannerManager.ScanCallback {

    final ItemListActivity activity;

    ItemListSyncCallback(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        // Clearing the flag lets a new scan start.
        activity.scanning = false;
    }

    @Override
    public void processError(String error) {
        activity.writeLog(error);
        activity.scanning = false;
    }

}
