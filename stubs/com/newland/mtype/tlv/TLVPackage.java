// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): tag/value parameters; string values are hex.
package com.newland.mtype.tlv;

import com.newland.mtype.util.ISOUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class TLVPackage {
    private final Map<Integer, byte[]> values = new LinkedHashMap<>();

    public void append(int tag, byte[] value) {
        values.put(tag, value);
    }

    public void append(int tag, String hexValue) {
        append(tag, ISOUtils.hex2byte(hexValue));
    }

    /** A two-byte tag 0xFFxxxx is also found by its short form, as the SDK does. */
    public byte[] getValue(int tag) {
        byte[] v = values.get(tag);
        return v != null ? v : values.get(tag | 0xFF0000);
    }
}
