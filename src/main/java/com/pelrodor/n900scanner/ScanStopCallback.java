/*
 * Last step, answering scan. It reaches the plugin and the request's callback through
 * parent.parent. On success it sends the scan code, then stops the scan and resets. On error it
 * logs, stops the scan and resets before sending the error.
 */
package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

class ScanStopCallback implements ScannerManager.ScanCallback {

  final ScanStartCallback parent;

  ScanStopCallback(ScanStartCallback mainActivity) {
    parent = mainActivity;
  }

  @Override
  public void processError(final String msg) {
    parent.parent.scanner.logScanLog(msg);
    // stopScan gets null here because no further result is reported for this stop.
    parent.parent.scanner.scanner.stopScan(null);
    parent.parent.scanner.resetScanner();
    parent.parent.scanner.sendError(parent.parent.callbackContext, msg);
  }

  @Override
  public void processFinish(final String scanCode) {
    parent.parent.scanner.sendResult(parent.parent.callbackContext, scanCode);
    parent.parent.scanner.scanner.stopScan(null);
    parent.parent.scanner.resetScanner();
  }
}
