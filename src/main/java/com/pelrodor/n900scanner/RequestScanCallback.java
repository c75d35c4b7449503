/*
 * First step of a scan request, answering connectDevice. On success it starts the scan head with a
 * ScanStartCallback, which reads this object's fields. On error it resets the scanner and reports
 * the message.
 */
package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

import org.apache.cordova.CallbackContext;

class RequestScanCallback implements ScannerManager.ScanCallback {

  final PluginN900Scanner scanner;

  final CallbackContext callbackContext;

  RequestScanCallback(PluginN900Scanner mainActivity, CallbackContext callbackContext) {
    scanner = mainActivity;
    this.callbackContext = callbackContext;
  }

  @Override
  public void processError(final String msg) {
    scanner.logScanLog(msg);
    scanner.resetScanner();
    scanner.sendError(callbackContext, msg);
  }

  @Override
  public void processFinish(final String msg) {
    scanner.logScanLog(msg);
    // Reads the plugin's ScannerManager field when the callback fires, so a later startScan in
    // between would replace it.
    scanner.scanner.initScanHead(new ScanStartCallback(this));
  }
}
