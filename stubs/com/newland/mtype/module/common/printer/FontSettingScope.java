// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the dimension a font setting applies to.
package com.newland.mtype.module.common.printer;

public enum FontSettingScope {
    WIDTH, HEIGHT
}
