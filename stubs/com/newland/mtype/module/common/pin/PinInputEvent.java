// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a PIN-entry event.
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

public interface PinInputEvent extends DeviceEvent {
    enum NotifyStep {
        ENTER, BACKSPACE
    }

    NotifyStep getNotifyStep();

    int getInputLen();

    byte[] getEncrypPin();
}
