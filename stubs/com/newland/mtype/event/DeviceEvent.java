// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): an event reported by the terminal.
package com.newland.mtype.event;

public interface DeviceEvent {
    boolean isSuccess();

    boolean isFailed();

    boolean isUserCanceled();

    boolean isProcessing();

    Throwable getException();
}
