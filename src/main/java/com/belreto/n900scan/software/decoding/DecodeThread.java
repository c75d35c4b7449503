package com.belreto.n900scan.software.decoding;

import com.belreto.n900scan.software.ScanCallback;

/**
 * Time limit of a scan: unless stopped first, reports onStop to the callback after the given
 * number of seconds.
 */
public class DecodeThread extends Thread {

    private final int seconds;
    private final ScanCallback callback;
    private volatile boolean stopped = false;

    public DecodeThread(int seconds, ScanCallback callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        if (!stopped) {
            callback.onStop();
        }
    }

    public void stopTimer() {
        stopped = true;
        interrupt();
    }
}
