/*
 * Writes one manager log message to logcat under the "N900" tag, with a prefix chosen by level: 0
 * normal, 1 error, 2 tip, 3 data.
 */
package app.drawable;

import android.util.Log;

class ScanLogger implements Runnable {
    final ScannerManager scanner;
    final int level;
    final String message;

    ScanLogger(ScannerManager scannerManager, int levelValue, String messageText) {
        this.scanner = scannerManager;
        this.level = levelValue;
        this.message = messageText;
    }

    @Override
    public void run() {
        // Any other level writes nothing; for example, level 4 falls to the default branch.
        switch (this.level) {
            case 0:
                Log.d("N900", "NORMAL: " + this.message);
                return;
            case 1:
                Log.d("N900", "ERROR: " + this.message);
                return;
            case 2:
                Log.d("N900", "TIP: " + this.message);
                return;
            case 3:
                Log.d("N900", "DATA: " + this.message);
                return;
            default:
                return;
        }
    }
}
