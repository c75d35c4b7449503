// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): result codes of the terminal file store.
package com.newland.mtype.module.common.storage;

public enum StorageResultCode {
    CMD_SUCCESS, CMD_FILE_NOT_EXIST, CMD_FILENUM_EXCEED, CMD_OFFSET_EXCEED, CMD_WRITE_FAILED, CMD_FILENAME_EXCEED
}
