// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a file write to the terminal store.
package com.newland.mtype.module.common.storage;

public interface WriteFileResult {
    StorageResultCode getResultCode();
}
