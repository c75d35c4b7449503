// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a device module; no terminal is attached here, so none is ever handed out.
package com.newland.mtype.module.common.scanner;

public interface BarcodeScanner extends com.newland.mtype.Module {
}
