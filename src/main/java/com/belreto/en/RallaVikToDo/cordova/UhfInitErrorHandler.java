package com.belreto.en.RallaVikToDo.cordova;

class UhfInitErrorHandler implements Thread.UncaughtExceptionHandler {

    final RallaVikUtilities owner;

    UhfInitErrorHandler(RallaVikUtilities owner) {
        this.owner = owner;
    }

    /**
     * Only logs the error; inventoryActive stays true and JS is not told that the reader failed.
     */
    public void uncaughtException(Thread t, Throwable e) {
        common.internal.logging.Logger2.error("uhf_reader: UHF not found! Throwable:" + e.getMessage());
    }
}
