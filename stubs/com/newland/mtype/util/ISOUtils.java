// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): hex helpers.
package com.newland.mtype.util;

import com.newland.mtype.tlv.TLVPackage;

public final class ISOUtils {
    private ISOUtils() {
    }

    public static String hexString(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02X", b & 0xff));
        return s.toString();
    }

    public static byte[] hex2byte(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static TLVPackage newTlvPackage() {
        return new TLVPackage();
    }
}
