// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): font size.
package com.newland.mtype.module.common.printer;

public enum FontType {
    NORMAL, DOUBLE
}
