/*
 * Shared constants: PIN result codes, default key data, default key indexes, scan sides, PIN key
 * sequence modes and device parameter tags.
 */
package com.obnetix.utils;

public class Consts {

    public final static String CHECK_MODULE = "checkedModule";   // 选中的模块名

    /**
     * The two result codes differ, so a receiver can tell a finished entry from a cancelled one.
     */
    public final static int PIN_FINISH = 1;
    public final static int PIN_CANCELED = 2;

    /**
     * Each default key data string is 32 hex characters, or 16 bytes.
     */
    public final static String DEFAULT_TK_DATA = "99999999999999990123456789ABCDEF";
    public final static String DEFAULT_TK_DATA_31 = "4CE6926A7B02FF1D492B274F0AB4DBCE";

    /**
     * The five default indexes are all distinct, so no two default keys share an index.
     */
    public static final int DEFAULT_DUKPT_INDEX = 1;          // dukpt主密钥索引值
    public static final int DEFAULT_PIN_WK_INDEX = 2;         // pin工作密钥索引值
    public static final int DEFAULT_MAC_WK_INDEX = 3;         // mac工作密钥索引值
    public static final int DEFAULT_TK_INDEX = 5;             // tk密钥索引值
    public static final int DEFAULT_TRACK_WK_INDEX = 4;       // track工作密钥索引值


    public static class ScanType {
        public final static int FRONT = 0;
        public final static int BACK = 1;
    }

    public static class PinKeySeq {
        public final static int NORMAL = 0;
        public final static int RANDOM_NUM = 1;
        public final static int RANDOM_ALL = 2;
    }

    public static class DeviceParamsTag {
        /**
         * Each tag fits in three bytes, and no two tags share a value.
         */
        public static final int MODULUS_LEN = 0xFF9F17;
        public static final int PUBLICEXPONENT_LEN = 0xFF9F19;
        public static final int RandomTK = 0xFF9F18;
        public static final int isLoadKey = 0xFF9F20;
    }

}
