/*
 * Converts between text and lowercase hex digit strings using the platform default charset. All
 * callers share one instance, created lazily on first request.
 */
package com.belreto.en.RallaVikToDo.wallet;

import java.io.UnsupportedEncodingException;

public class HexCodec {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private static HexCodec instance = null;

    private HexCodec(){

    }

    public static  HexCodec getInstance(){
        if(instance == null){
            instance = new HexCodec();
        }
        return  instance;
    }
    /**
     * Converts a string to its equivalent Hex CADENA
     */
    public String stringToHex(String str) throws UnsupportedEncodingException {
        if(str == null)      throw new NullPointerException();
        return bytesToHex(str.getBytes());
    }

    /**
     * Reads two hex digits per byte, so "4a" becomes byte 74 and the string "J". It expects an
     * even count of valid hex digits: an odd count makes the last substring call throw, and a
     * non-hex pair makes parseInt throw.
     */
    public String hexToString(String hexString) {
        int length = hexString.length();
        byte[] buffer = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            buffer[i / 2] = (byte) ((Integer.parseInt(hexString.substring(i, i + 2),
                    16)));
        }
        return new String(buffer);
    }
    /**
     * Converts a byte array to its equivalent Hex CADENA
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for(int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 gives 255 and the
            // digits "ff". v >>> 4 picks the high nibble and v & 0x0F picks the low one.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
