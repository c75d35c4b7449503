package com.belreto.en.RallaVikToDo.cordova;

import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;

class UhfInitErrorHandler implements Thread.UncaughtExceptionHandler {

    final RallaVikUtilities owner;

    UhfInitErrorHandler(RallaVikUtilities owner) {
        this.owner = owner;
    }

    /**
     * Logs the error and tells the caller that started inventory that the reader failed. The
     * callback is kept and inventoryActive stays true, so NFC tags are still forwarded.
     */
    public void uncaughtException(Thread t, Throwable e) {
        common.internal.logging.Logger2.error("uhf_reader: UHF not found! Throwable:" + e.getMessage());
        PluginResult result = new PluginResult(Status.ERROR, "UHF not found: " + e.getMessage());
        result.setKeepCallback(true);
        RallaVikUtilities.inventoryCallback.sendPluginResult(result);
    }
}
