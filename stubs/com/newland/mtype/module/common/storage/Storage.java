// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the terminal file store.
package com.newland.mtype.module.common.storage;

import com.newland.mtype.Module;

public interface Storage extends Module {
    ReadFileResult readFile(String name, int offset, int length);

    WriteFileResult writeFile(String name, int offset, byte[] content);
}
