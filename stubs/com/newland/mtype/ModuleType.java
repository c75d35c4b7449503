// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the modules a terminal offers.
package com.newland.mtype;

public enum ModuleType {
    COMMON_PRINTER, COMMON_SECURITY, COMMON_STORAGE, COMMON_SWIPER, COMMON_PININPUT, COMMON_RFCARDREADER, COMMON_EMV
}
