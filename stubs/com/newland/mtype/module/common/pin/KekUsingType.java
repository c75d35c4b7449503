// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): use of a key-encryption key.
package com.newland.mtype.module.common.pin;

public enum KekUsingType {
    ENCRYPT_TMK
}
