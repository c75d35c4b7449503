/*
 * Mirrors the preview surface's lifecycle in the scanner's surfaceReady flag: creation starts
 * camera capture once, and destruction clears the flag so the next startScan rebuilds the views.
 */
package com.belreto.n900scan.software;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final SoftwareScanner scanner;

    PreviewSurfaceCallback(SoftwareScanner scanner) {
        this.scanner = scanner;
    }

    public void surfaceCreated(SurfaceHolder SH) {
        if (!this.scanner.surfaceReady) {
            this.scanner.surfaceReady = true;
            this.scanner.startCapture(SH);
        }

    }

    public void surfaceChanged(SurfaceHolder SH, int IN, int W, int H) {
    }

    public void surfaceDestroyed(SurfaceHolder SH) {
        this.scanner.surfaceReady = false;
    }
}
