/*
 * Handles the result of stopScan started by hideScan. Both outcomes reset the scanner and answer
 * the CallbackContext captured when hideScan was called.
 */
package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

import org.apache.cordova.CallbackContext;

class HideScanCallback implements ScannerManager.ScanCallback {

  final PluginN900Scanner scanner;

  final CallbackContext callbackContext;

  HideScanCallback(PluginN900Scanner mainActivity, CallbackContext callbackContext) {
    scanner = mainActivity;
    this.callbackContext = callbackContext;
  }

  @Override
  public void processError(final String msg) {
    scanner.logScanLog(msg);
    // On error the reset comes before the error is sent; on success the result is sent first.
    scanner.resetScanner();
    scanner.sendError(callbackContext, msg);
  }

  @Override
  public void processFinish(final String scanCode) {
    scanner.sendResult(callbackContext, scanCode);
    scanner.resetScanner();
  }
}
