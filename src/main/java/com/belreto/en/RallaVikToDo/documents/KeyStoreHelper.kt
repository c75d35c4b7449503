/*
 * RSA helpers over an already loaded Android keystore for the documents PIN: LockedCompatActivity
 * creates the key and stores the encrypted PIN, PinActivity decrypts it to compare. Keys are made
 * by security.KeyStoreHelper and the Base64 text by security.CipherWrapper (RSA/ECB/PKCS1Padding).
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Context
import com.belreto.en.RallaVikToDo.security.CipherWrapper
import java.security.KeyStore
import com.belreto.en.RallaVikToDo.security.KeyStoreHelper as SecurityKeyStoreHelper

object KeyStoreHelper {

    /** Creates the key pair under alias unless the keystore already holds one. */
    @JvmStatic
    fun createRsaKey(keyStore: KeyStore?, alias: String, context: Context) {
        if (!keyStore!!.containsAlias(alias)) {
            SecurityKeyStoreHelper(context).createKeyPair(alias)
        }
    }

    @JvmStatic
    fun encryptRsa(keyStore: KeyStore?, alias: String, text: String): String =
        CipherWrapper(CipherWrapper.TRANSFORMATION_ASYMMETRIC).encrypt(text, keyStore!!.getCertificate(alias).publicKey)

    @JvmStatic
    fun decryptRsa(keyStore: KeyStore?, alias: String, text: String?): String =
        CipherWrapper(CipherWrapper.TRANSFORMATION_ASYMMETRIC).decrypt(text!!, keyStore!!.getKey(alias, null))
}
