/*
 * Starts a software scan on a worker thread. It marks the manager busy, then either reports a scan
 * head that is not initialized or sets the shared scanning flag and hands a ScanResultCallbacks to
 * startScan. Busy is cleared once startScan returns, and the scan result itself comes back through
 * those callbacks.
 */
package app.drawable;

class ScanStartTask implements Runnable {
    final ScannerManager scanner;
    final ScannerManager.ScanCallback callback;

    ScanStartTask(ScannerManager scannerManager, ScannerManager.ScanCallback scanCallback) {
        this.scanner = scannerManager;
        this.callback = scanCallback;
    }

    @Override
    public void run() {
        try {
            this.scanner.markBusy();
            this.scanner.log("Scanning\r\n", 0);
            if (this.scanner.scanHead == null) {
                if (this.callback != null) {
                    this.callback.processError("Scanner not initialized!");
                }
            } else {
                ScannerManager.scanning = true;
                // The 30 and false are passed to startScan unchanged.
                this.scanner.scanHead.startScan(30, false, new ScanResultCallbacks(this));
            }
            this.scanner.clearBusy();
        } catch (Exception e) {
            this.scanner.log("Scanned abnormally! the exception is " + e.getMessage() + "\r\n", 1);
            this.scanner.clearBusy();
            if (this.callback != null) {
                this.callback.processError("Scanned abnormally! the exception is " + e.getMessage());
            }
        }
    }
}
