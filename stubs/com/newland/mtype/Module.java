// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a module of the terminal (printer, card reader, PIN pad ...).
package com.newland.mtype;

public interface Module {
}
