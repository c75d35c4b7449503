/*
 * Uncaught-exception handler for the reader-close thread; it only logs the throwable's message and
 * sends nothing back to JavaScript.
 */
package com.belreto.en.RallaVikToDo.cordova;

class UhfCloseErrorHandler implements Thread.UncaughtExceptionHandler {

    final RallaVikUtilities owner;

    UhfCloseErrorHandler(RallaVikUtilities owner) {
        this.owner = owner;
    }

    public void uncaughtException(Thread t, Throwable e) {
        common.internal.logging.Logger2.error("uhf_reader: UHF not found! Throwable:" + e.getMessage());
    }
}
