// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): printer font bitmap size.
package com.newland.mtype.module.common.printer;

public enum WordStockType {
    PIX_16, PIX_24
}
