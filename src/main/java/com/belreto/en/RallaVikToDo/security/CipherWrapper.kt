/*
 * Encrypts strings to Base64 text and decrypts such text back. It uses one Cipher built from the
 * given transformation and re-initialised in the requested mode on every call, so calls on one
 * wrapper must not interleave.
 */
package com.belreto.en.RallaVikToDo.security

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher

class CipherWrapper(val transformation: String) {
    val cipher: Cipher = Cipher.getInstance(transformation)

    fun decrypt(data: String, key: Key?): String {
        cipher.init(Cipher.DECRYPT_MODE, key)

        val decodedData = Base64.decode(data, Base64.DEFAULT)
        val decryptedData = cipher.doFinal(decodedData)

        // Kotlin decodes the bytes as UTF-8, the same charset toByteArray uses in encrypt, so text
        // round-trips unchanged.
        return String(decryptedData)
    }

    fun encrypt(data: String, key: Key?): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)

        val encryptedData = cipher.doFinal(data.toByteArray())

        return Base64.encodeToString(encryptedData, Base64.DEFAULT)
    }

    companion object {
        var TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding"
    }
}
