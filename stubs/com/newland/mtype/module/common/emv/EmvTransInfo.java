// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the card data of an EMV transaction (only ever made by a terminal).
package com.newland.mtype.module.common.emv;

public interface EmvTransInfo {
    /** The card number (PAN). */
    String getCardNo();

    String getCardHolderName();
}
