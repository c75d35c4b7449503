// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a file read from the terminal store.
package com.newland.mtype.module.common.storage;

public interface ReadFileResult {
    StorageResultCode getResultCode();

    byte[] getContent();
}
