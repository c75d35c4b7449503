package com.obnetix.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.CRC32;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as modulus and exponent, and the CRC32 of a text.
 * Both calls return null on failure.
 */
public class RSATool {

    public static byte[] encryptByRSA(BigInteger modulus, BigInteger publicExponent, byte[] data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * CRC32 of the text's bytes as eight upper-case hex digits.
     */
    public static String getCRC32(String text) {
        if (text == null) {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%08X", crc.getValue());
    }
}
