// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the terminal connection was closed.
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

public interface ConnectionCloseEvent extends DeviceEvent {
}
