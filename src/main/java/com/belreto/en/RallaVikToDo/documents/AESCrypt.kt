package com.belreto.en.RallaVikToDo.documents

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES with the 16-character random key that ListCreditCard sends along with the request: the PIN
 * goes out encrypted under it, and the card number comes back encrypted under the same key.
 */
object AESCrypt {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    fun encryptRSAKey(text: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    @JvmStatic
    fun decryptAes(key: String?, encrypted: String?): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key!!.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(encrypted!!, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
