package app.drawable;

import android.app.Activity;
import android.provider.Settings;

/**
 * Background poll that starts the camera permission request once overlay permission is granted.
 */
class OverlayPermissionWaiter implements Runnable {
    final ScannerManager scanner;
    final Activity activity;

    OverlayPermissionWaiter(ScannerManager scannerManager, Activity activityToWait) {
        this.scanner = scannerManager;
        this.activity = activityToWait;
    }

    @Override
    public void run() {
        // Checks once per second with no timeout; if permission is never granted the thread runs
        // until interrupted.
        while (!Settings.canDrawOverlays(this.activity)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
        this.scanner.requestCameraPermission(this.activity);
    }
}
