// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): result of loading a DUKPT key.
package com.newland.mtype.module.common.pin;

public interface KSNLoadResult {
    KSNLoadResultCode getResultCode();
}
