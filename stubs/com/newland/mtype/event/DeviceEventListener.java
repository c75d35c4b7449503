// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): receives terminal events.
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T extends DeviceEvent> {
    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
