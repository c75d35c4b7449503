// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): Mifare key A or B.
package com.newland.mtype.module.common.rfcard;

public enum RFKeyMode {
    KEYA_0X60, KEYB_0X61
}
