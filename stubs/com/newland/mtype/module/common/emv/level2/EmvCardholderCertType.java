// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): kinds of cardholder certificate.
package com.newland.mtype.module.common.emv.level2;

public enum EmvCardholderCertType {
    ID_CARD, OFFICER_CARD, PASSPORT, OTHER
}
