// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the SDK's logger, here on the Android log.
package com.newland.mtype.log;

import android.util.Log;

public final class DeviceLogger {
    private final String tag;

    DeviceLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
