package com.belreto.n900scan.software.decoding;

import com.google.zxing.Result;

/**
 * Receives what the decoder read from a preview frame.
 */
public interface DecodeListener {

    void onDecode(Result result);
}
