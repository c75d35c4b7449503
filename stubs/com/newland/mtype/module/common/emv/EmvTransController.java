// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a step of an EMV transaction (only ever made by a terminal).
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

public interface EmvTransController {
    /** Starts the card transaction for the amount (and other amount), online if forced. */
    void startEmv(BigDecimal amount, BigDecimal otherAmount, boolean forceOnline);

    /** Hands the PIN typed for onRequestPinEntry to the card transaction, which goes on online. */
    void sendPinInputResult(byte[] pinBlock);

    /** Ends the transaction after the online answer (approved or not). */
    void doEmvFinish(boolean approved);

    /** Cancels the transaction. */
    void cancelEmv();
}
