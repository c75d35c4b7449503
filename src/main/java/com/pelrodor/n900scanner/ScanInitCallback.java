/*
 * Callback for disconnectDevice in resetScanner. It only logs the finish message, ignores errors,
 * and holds no CallbackContext, so nothing is reported back.
 */
package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

class ScanInitCallback implements ScannerManager.ScanCallback {

    final PluginN900Scanner scanner;

    ScanInitCallback(PluginN900Scanner mainActivity) {
        scanner = mainActivity;
    }

    @Override
    public void processError(final String msg) {}

    @Override
    public void processFinish(final String msg) {
        scanner.logScanLog(msg);
    }
}
