// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the contactless (Mifare) card reader.
package com.newland.mtype.module.common.rfcard;

import com.newland.mtype.Module;

import java.util.concurrent.TimeUnit;

public interface RFCardModule extends Module {
    RFResult powerOn(RFCardType[] types, long timeout, TimeUnit unit);

    void powerOff(int timeout);

    void authenticateByExtendKey(RFKeyMode mode, byte[] serialNo, int blockNo, byte[] key);

    void storeKey(RFKeyMode mode, int sectorNo, byte[] key);

    byte[] readDataBlock(int blockNo);

    void writeDataBlock(int blockNo, byte[] data);
}
