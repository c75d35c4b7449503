// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): how PIN entry is confirmed.
package com.newland.mtype.module.common.pin;

public enum PinConfirmType {
    ENABLE_ENTER, ENABLE_ENTER_COMMANG
}
