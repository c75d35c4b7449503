/*
 * Coordinates a scan head and a connected device for one activity. The constructor fetches the
 * device controller, starts the permission flow (overlay first, then camera) and publishes itself
 * in the static instance. Callers connect the device and initialize the scan head before they scan
 * or stop. Scan, stop and connect each run on a new thread through a task class, and the outcome
 * comes back through ScanCallback. The static busy flag rejects a new init or scan while other
 * work is in progress.
 */
package app.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.belreto.n900scan.device.DeviceController;
import com.belreto.n900scan.software.ScanController;
import com.belreto.n900scan.software.ScanDecodeMode;
import com.belreto.n900scan.software.SoftwareScanner;
import com.newland.mtype.module.common.scanner.BarcodeScanner;

public class ScannerManager {
    static ScannerManager instance;
    /**
     * Static, so it is shared by every instance and is written from worker threads as well as from
     * the caller's thread.
     */
    static boolean busy = false;
    public static boolean scanning = false;
    /**
     * Null until initScanHead runs; while it is null, ScanStartTask and ScanStopTask report an
     * error.
     */
    ScanController scanHead;
    private Activity activity;
    private BarcodeScanner barcodeScanner = null;
    DeviceController device;
    private ScanDecodeMode decodeMode = ScanDecodeMode.SOFTWARE;

    /**
     * Receives the outcome of a manager operation; every caller here may pass null to skip
     * reporting.
     */
    public interface ScanCallback {
        void processError(String error);

        void processFinish(String output);
    }

    public ScannerManager(Activity owner) {
        this.activity = owner;
        this.device = DeviceController.getInstance(owner);
        requestOverlayPermission(owner);
        instance = this;
    }

    void markBusy() {
        busy = true;
    }

    void clearBusy() {
        busy = false;
    }

    public void initScanHead(ScanCallback callback) {
        // Rejects overlapping work; a null callback is skipped, as in scan().
        if (busy) {
            log("Please complete or cancel the current operation...", 1);
            if (callback != null) {
                callback.processError("Please complete or cancel the current operation...");
            }
            return;
        }
        log("Choose software scan code\r\n", 2);
        markBusy();
        log("Initializing scan head\r\n", 0);
        // Initialization runs on the caller's thread, so busy is held only for these few calls.
        this.scanHead = SoftwareScanner.getInstance(this.activity);
        this.scanHead.init();
        log("Scanner head initialize successfully!\r\n", 0);
        clearBusy();
        if (callback != null) {
            callback.processFinish("Scanner head initialize successfully!");
        }
    }

    /**
     * Only the busy check happens here; the scan head check and the scan itself run on the new
     * thread in ScanStartTask.
     */
    public void scan(ScanCallback callback) {
        if (busy) {
            log("Please complete or cancel the current operation...", 1);
            if (callback != null) {
                callback.processError("Please complete or cancel the current operation...");
                return;
            }
            return;
        }
        new Thread(new ScanStartTask(this, callback)).start();
    }

    /**
     * Unlike scan, this does not check busy, so a stop can be issued while a start is still
     * running.
     */
    public void stopScan(ScanCallback callback) {
        new Thread(new ScanStopTask(this, callback)).start();
    }

    public void connectDevice(ScanCallback callback) {
        boolean canContinue = true;
        // Before Android 6.0 there is no overlay permission, so the connection proceeds; from 6.0
        // on it needs that permission.
        if (isMarshmallowOrLater() && !Settings.canDrawOverlays(this.activity)) {
            canContinue = false;
        }
        if (canContinue) {
            // Set here and cleared by ScanConnectTask after connect() returns, so scan and
            // initScanHead are refused while the connection is being made.
            markBusy();
            try {
                new Thread(new ScanConnectTask(this, callback)).start();
                return;
            } catch (Exception e) {
                clearBusy();
                log("The device is connected abnormally：" + e, 1);
                if (callback != null) {
                    callback.processError("The device is connected abnormally：" + e.getMessage());
                    return;
                }
                return;
            }
        }
        log("Se requiere dar permisos a la aplicación.", 1);
        if (callback != null) {
            callback.processError("Se requiere dar permisos a la aplicación.");
        }
    }

    /**
     * With a null device nothing happens and the callback is not called.
     */
    public void disconnectDevice(ScanCallback callback) {
        if (this.device != null) {
            this.device.disconnect();
            if (callback != null) {
                callback.processFinish("Device disconnected successfully!");
            }
        }
    }

    public void log(String message, int level) {
        // Posting to the UI thread lets the worker-thread tasks log; ScanLogger writes the message
        // later.
        this.activity.runOnUiThread(new ScanLogger(this, level, message));
    }

    public void requestOverlayPermission(Activity activity2) {
        if (isMarshmallowOrLater()) {
            if (!Settings.canDrawOverlays(activity2)) {
                // Request code 101 identifies this settings screen's result in the activity's
                // onActivityResult.
                activity2.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity2.getPackageName())), 101);
                // Waits in the background until the overlay permission is granted.
                new Thread(new OverlayPermissionWaiter(this, activity2)).start();
                return;
            }
            // With overlay already granted, the camera request follows at once; otherwise
            // OverlayPermissionWaiter makes it once overlay is granted.
            requestCameraPermission(activity2);
        }
    }

    public void requestCameraPermission(Activity activity2) {
        if (isMarshmallowOrLater() && !hasPermission(activity2, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.CAMERA"}, 1);
        }
    }

    public boolean hasPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }

    public boolean isMarshmallowOrLater() {
        // M is API level 23 (Android 6.0), the first level with runtime permissions and the
        // overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }
}
