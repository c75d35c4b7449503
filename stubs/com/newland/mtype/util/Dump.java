// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): hex dump of bytes.
package com.newland.mtype.util;

public final class Dump {
    private Dump() {
    }

    public static String getHexDump(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) s.append(String.format(i % 16 == 15 ? "%02X\n" : "%02X ", bytes[i] & 0xff));
        return s.toString().trim();
    }
}
