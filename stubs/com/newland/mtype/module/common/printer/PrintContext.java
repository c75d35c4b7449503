// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): settings of a script print.
package com.newland.mtype.module.common.printer;

public class PrintContext {
    private static final PrintContext DEFAULT = new PrintContext();

    public static PrintContext defaultContext() {
        return DEFAULT;
    }
}
