/*
 * Creates and reads RSA key pairs held in the Android Keystore under a caller-chosen alias. The
 * keystore is loaded once when the helper is built. createKeyPair picks a generator setup by API
 * level, and getKeyPair rebuilds the pair from the stored private key and its certificate's public
 * key. On API 23 and up, keys are limited to encrypt and decrypt with ECB and PKCS#1 padding,
 * which matches CipherWrapper's asymmetric transformation.
 */
package com.belreto.en.RallaVikToDo.security

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * Helper class to works with [KeyStore].
 *
 */
class KeyStoreHelper(private val context: Context) {

    /**
     * This is loaded at construction, so every lookup and delete works on the same loaded keystore
     * instance.
     */
    private val keyStore: KeyStore = loadKeyStore()

    fun createKeyPair(alias: String): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance(
            "RSA", "AndroidKeyStore")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initGeneratorApi23(keyPairGenerator, alias)
        } else {
            // Older API levels use the deprecated KeyPairGeneratorSpec to generate keys.
            initGeneratorLegacy(keyPairGenerator, alias)
        }

        // Generating through the AndroidKeyStore provider stores the pair under the alias itself,
        // so no separate save step follows.
        return keyPairGenerator.generateKeyPair()
    }

    fun getKeyPair(alias: String): KeyPair? {
        return try {
            // Keystore entries take no password here. The cast yields null when the alias has no
            // entry, and getKeyPair then returns null.
            val privateKey = keyStore.getKey(alias, null) as PrivateKey?
            val publicKey = keyStore.getCertificate(alias)?.publicKey

            if (privateKey != null && publicKey != null) {
                KeyPair(publicKey, privateKey)
            } else {
                null
            }
        } catch (e: UnrecoverableKeyException) {
            // An entry that cannot be recovered is deleted and the lookup repeated, so the caller
            // sees no pair and can create a fresh one under that alias.
            keyStore.deleteEntry(alias)
            getKeyPair(alias)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun initGeneratorApi23(keyPairGenerator: KeyPairGenerator, alias: String) {
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)

        keyPairGenerator.initialize(builder.build())
    }

    private fun initGeneratorLegacy(keyPairGenerator: KeyPairGenerator, alias: String) {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // A validity of 1000 years keeps the self-signed certificate from expiring during the
        // app's life.
        end.add(Calendar.YEAR, 1000)

        val builder = KeyPairGeneratorSpec.Builder(context)
            .setAlias(alias)
            .setSerialNumber(BigInteger.ONE)
            .setSubject(X500Principal("CN=$alias CA Certificate"))
            .setStartDate(start.time)
            .setEndDate(end.time)

        keyPairGenerator.initialize(builder.build())
    }

    private fun loadKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")

        // The Android keystore must be loaded before any query, and it takes a null parameter
        // instead of a stream or password.
        keyStore.load(null)

        return keyStore
    }
}
