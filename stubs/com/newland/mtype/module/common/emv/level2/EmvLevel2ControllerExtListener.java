// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): callbacks of an EMV level-2 transaction.
package com.newland.mtype.module.common.emv.level2;

import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;

public interface EmvLevel2ControllerExtListener {
    boolean isAccountTypeSelectInterceptor();

    boolean isCardHolderCertConfirmInterceptor();

    boolean isEcSwitchInterceptor();

    boolean isLCDMsgInterceptor();

    boolean isTransferSequenceGenerateInterceptor();

    void onFallback(EmvTransInfo info) throws Exception;

    void onRequestAmountEntry(EmvTransController controller, EmvTransInfo info);

    void onRequestOnline(EmvTransController controller, EmvTransInfo info) throws Exception;

    void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) throws Exception;

    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) throws Exception;

    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) throws Exception;

    void onEmvFinished(boolean success, EmvTransInfo info) throws Exception;

    void onError(EmvTransController controller, Exception e);

    int accTypeSelect();

    boolean cardHolderCertConfirm(EmvCardholderCertType certType, String certNo);

    int ecSwitch();

    int incTsc();

    int lcdMsg(String line1, String line2, boolean hasVoice, int timeout);
}
