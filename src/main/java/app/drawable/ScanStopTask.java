/*
 * Stops scanning on a worker thread by releasing the manager's scan head, and holds the busy flag
 * while it does so. Success and failure both go to the optional callback, and busy is cleared on
 * the normal path and on the exception path.
 */
package app.drawable;

class ScanStopTask implements Runnable {
    final ScannerManager scanner;
    final ScannerManager.ScanCallback callback;

    ScanStopTask(ScannerManager scannerManager, ScannerManager.ScanCallback scanCallback) {
        this.scanner = scannerManager;
        this.callback = scanCallback;
    }

    @Override
    public void run() {
        try {
            this.scanner.markBusy();
            this.scanner.log("Stopping scan\r\n", 0);
            // A null scan head means initScanHead has not run, so there is nothing to release.
            if (this.scanner.scanHead == null) {
                if (this.callback != null) {
                    this.callback.processError("Scanner not initalized!");
                }
            } else {
                // The static scanning flag is not reset here; only ScanResultCallbacks clears it.
                this.scanner.scanHead.release();
                this.scanner.log("Stopped scan successfully!\r\n", 0);
                if (this.callback != null) {
                    this.callback.processFinish("Stopped scan successfully!");
                }
            }
            this.scanner.clearBusy();
        } catch (Exception e) {
            this.scanner.log("Stopped scan abnormally! the exception is " + e.getMessage() + "\r\n", 1);
            this.scanner.clearBusy();
            if (this.callback != null) {
                this.callback.processError("Stopped scan abnormally! the exception is " + e.getMessage());
            }
        }
    }
}
