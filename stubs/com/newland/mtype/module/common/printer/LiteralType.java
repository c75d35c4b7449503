// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): script of a font setting.
package com.newland.mtype.module.common.printer;

public enum LiteralType {
    CHINESE, WESTERN
}
