// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): kinds of DUKPT key.
package com.newland.mtype.module.common.pin;

public enum KSNKeyType {
    TRANSFERKEY_TYPE
}
