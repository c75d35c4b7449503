// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a connected terminal.
package com.newland.mtype;

import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public interface Device {
    void setBundle(NSConnV100ConnParams params);

    Module getStandardModule(ModuleType type);

    TLVPackage getDeviceParams(int... tags);

    void setDeviceParams(TLVPackage params);
}
