// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): contactless card types.
package com.newland.mtype.module.common.rfcard;

public enum RFCardType {
    ACARD, BCARD, M1CARD
}
