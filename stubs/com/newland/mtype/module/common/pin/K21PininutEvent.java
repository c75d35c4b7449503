// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a PIN-entry event of the K21 PIN pad.
package com.newland.mtype.module.common.pin;

public interface K21PininutEvent extends PinInputEvent {
}
