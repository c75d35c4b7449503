// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a contactless card found by powerOn.
package com.newland.mtype.module.common.rfcard;

public interface RFResult {
    byte[] getCardSerialNo();

    byte[] getATQA();
}
