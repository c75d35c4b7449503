/*
 * Runs the device connection off the UI thread, then clears the manager's busy flag and reports
 * success to the optional callback.
 */
package app.drawable;

class ScanConnectTask implements Runnable {
    final ScannerManager scanner;
    final ScannerManager.ScanCallback callback;

    ScanConnectTask(ScannerManager scannerManager, ScannerManager.ScanCallback scanCallback) {
        this.scanner = scannerManager;
        this.callback = scanCallback;
    }

    @Override
    public void run() {
        this.scanner.device.connect();
        // Reached only when connect() returns normally.
        this.scanner.clearBusy();
        if (this.callback != null) {
            this.callback.processFinish("Device connected successfully!");
        }
    }
}
