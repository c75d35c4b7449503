/*
 * The two scan modes a callback can be asked to switch to.
 */
package com.belreto.n900scan.software;

public enum ScanDecodeMode {
    HARDWARE,/**硬件模式*/
    SOFTWARE/**软件模式*/;
}
