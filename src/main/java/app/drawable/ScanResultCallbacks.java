/*
 * Receives the outcome of one scan started by ScanStartTask and passes it to that task's callback.
 * Each outcome path (mode switch, decode, stop) releases the scan head, reports to the callback if
 * one was given, and then resets the static ScannerManager.scanning flag that ScanStartTask set
 * before it started the scan.
 */
package app.drawable;

import com.belreto.n900scan.software.ScanDecodeMode;
import com.belreto.n900scan.software.ScanCallback;
import com.google.zxing.Result;

class ScanResultCallbacks implements ScanCallback {
    final ScanStartTask owner;

    ScanResultCallbacks(ScanStartTask task) {
        this.owner = task;
    }

    @Override
    public void switchMode(ScanDecodeMode mode) {
        this.owner.scanner.log("onSwitchScanner() callback --" + mode + "\r\n", 2);
        this.owner.scanner.scanHead.release();
        if (this.owner.callback != null) {
            this.owner.callback.processError("Switch scanner detected...");
        }
        // Cleared only after the callback has run, so the callback still sees scanning as true.
        ScannerManager.scanning = false;
    }

    @Override
    public void onStart() {
        // onStart only logs that scanning has begun; the outcome callbacks finish the scan.
        this.owner.scanner.log("onStart() callback\r\n", 2);
    }

    @Override
    public void onDecoded(Result result) {
        this.owner.scanner.scanHead.release();
        // The one-element array makes the loop log the decoded text exactly once, at level 3
        // (DATA).
        for (String text : new String[]{result.getText()}) {
            this.owner.scanner.log("Scan result\uff1a" + text + "\r\n", 3);
        }
        if (this.owner.callback != null) {
            this.owner.callback.processFinish(result.getText());
        }
        ScannerManager.scanning = false;
    }

    @Override
    public void onStop() {
        this.owner.scanner.log("onError() callback --\r\n", 2);
        this.owner.scanner.scanHead.release();
        if (this.owner.callback != null) {
            // A stop is reported to the callback as an error, not as a finished scan.
            this.owner.callback.processError("Scanner error...");
        }
        ScannerManager.scanning = false;
    }
}
