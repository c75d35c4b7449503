/*
 * On each decoded result, stops decoding first, which clears the scanning flag and closes the
 * camera, then hands the result to the scanner's callback.
 */
package com.belreto.n900scan.software;

import com.belreto.n900scan.software.decoding.DecodeListener;
import com.google.zxing.Result;

class DecodeResultHandler implements DecodeListener {

    final SoftwareScanner scanner;

    DecodeResultHandler(SoftwareScanner scanner) {
        this.scanner = scanner;
    }


    public void onDecode(Result result) {
        this.scanner.stopDecoding();
        this.scanner.callback.onDecoded(result);
    }
}
