package com.belreto.n900scan.software;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main looper. Message 0 builds the overlay views and wakes the thread waiting in
 * startScan; message 1 removes them.
 */
class ScanHandler extends Handler {

    final SoftwareScanner scanner;

    ScanHandler(SoftwareScanner scanner, Looper looper) {
        super(looper);
        this.scanner = scanner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    scanner.setupViews(false);
                } finally {
                    // The notify must follow setupViews, so the waiting thread continues only once
                    // setupViews has finished, whether or not it succeeded.
                    synchronized(scanner.lock) {
                        scanner.lock.notifyAll();
                    }
                }
                break;
            case 1:
                scanner.removeViews();
            // Falls through into default, which does nothing.
            default:
        }

    }
}
