/*
 * Callback for the two outcomes of PIN entry: cancellation, or a finished PIN block.
 */
package com.obnetix.pinboard;

public interface PinListener {
    public void onCancel();

    public void onPinRslt(byte[] pinBlock);
}
