package com.obnetix.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (ECB, no padding) with a double-length (16 byte) or triple-length (24 byte) key.
 * Both calls return null when the key or data is not usable.
 */
public class DesUtil {

    public static byte[] encrype3Des(byte[] key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt3Des(byte[] key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] run(int mode, byte[] key, byte[] data) {
        try {
            byte[] k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            // A 16 byte key is K1K2 and is used as K1K2K1.
            System.arraycopy(key, key.length >= 24 ? 16 : 0, k, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
