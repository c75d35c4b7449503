package com.belreto.en.RallaVikToDo.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SimpleSHA1 {
    private fun convertToHex(data: ByteArray): String {
        val buf = StringBuilder()
        for (b in data) {
            // Shift and mask yield the high nibble 0..15; e.g. byte 0xA3 gives 0xA.
            var halfByte = b.toInt().ushr(4) and 0x0F
            var twoHalfs = 0
            // high nibble first, then low nibble
            do {
                if (0 <= halfByte && halfByte <= 9) {
                    buf.append(('0'.toInt() + halfByte).toChar())
                } else {
                    buf.append((halfByte - 10 + 'a'.toInt()).toChar())
                }
                // Second pass uses the low nibble; 0xA3 gives 3, so the pair appends "a3".
                halfByte = b.toInt() and 0x0F
            } while (twoHalfs++ < 1)
        }
        return buf.toString()
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun SHA1(text: String): String {
        val md: MessageDigest
        md = MessageDigest.getInstance("SHA-1")
        val sha1hash: ByteArray
        // ISO-8859-1 maps each character to one byte and the whole encoded array is hashed;
        // characters outside it become a replacement byte.
        md.update(text.toByteArray(Charset.forName("iso-8859-1")))
        sha1hash = md.digest()
        // SHA-1 digest is 20 bytes, giving a 40-character lowercase hex string.
        return convertToHex(sha1hash)
    }
}
