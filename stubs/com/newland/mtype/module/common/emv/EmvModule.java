// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the EMV (chip and contactless) card module.
package com.newland.mtype.module.common.emv;

import com.newland.mtype.module.common.emv.level2.EmvLevel2ControllerExtListener;

public interface EmvModule extends com.newland.mtype.Module {
    /** The controller of one EMV transaction, reporting its steps to the listener. */
    EmvTransController getEmvTransController(EmvLevel2ControllerExtListener listener);
}
