/*
 * Second step, answering initScanHead. On success it starts the scan with a ScanStopCallback. On
 * error it logs, resets the scanner and sends the error to the original request's callback.
 */
package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

class ScanStartCallback implements ScannerManager.ScanCallback {

  final RequestScanCallback parent;

  ScanStartCallback(RequestScanCallback mainActivity) {
    parent = mainActivity;
  }

  @Override
  public void processError(final String msg) {
    parent.scanner.logScanLog(msg);
    parent.scanner.resetScanner();
    parent.scanner.sendError(parent.callbackContext, msg);
  }

  @Override
  public void processFinish(final String msg) {
    parent.scanner.logScanLog(msg);
    parent.scanner.scanner.scan(new ScanStopCallback(this));
  }
}
