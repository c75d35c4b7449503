package com.pelrodor.n900scanner;

import app.drawable.ScannerManager;

/**
 * Result of a stop requested from JavaScript; both outcomes disconnect the device.
 */
class HideScanCallback implements ScannerManager.ScanCallback {

  final PluginN900Scanner scanner;

  HideScanCallback(PluginN900Scanner mainActivity) {
    scanner = mainActivity;
  }

  @Override
  public void processError(final String msg) {
    scanner.logScanLog(msg);
    scanner.resetScanner();
    scanner.sendError(msg);
  }

  @Override
  public void processFinish(final String scanCode) {
    scanner.sendResult(scanCode);
    scanner.resetScanner();
  }
}
