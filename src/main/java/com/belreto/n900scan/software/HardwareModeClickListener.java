/*
 * Click handler for the overlay's mode button; it only asks the scanner's callback to switch to
 * HARDWARE mode.
 */
package com.belreto.n900scan.software;

import android.view.View;

class HardwareModeClickListener implements View.OnClickListener {

    final SoftwareScanner scanner;

    HardwareModeClickListener(SoftwareScanner scanner) {
        this.scanner = scanner;
    }

    public void onClick(View v) {
        this.scanner.callback.switchMode(ScanDecodeMode.HARDWARE);
    }
}
