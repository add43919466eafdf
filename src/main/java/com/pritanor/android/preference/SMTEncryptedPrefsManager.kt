/*
 * Turns strings into prefixed Base64 ciphertext and back through one shared instance, with AES/GCM
 * work done by ciphers from CipherProvider. getEncryptedData encrypts the bytes, Base64-encodes
 * them and adds the prefix, while getDecryptedData passes the value and prefix to t.I0, then
 * Base64-decodes and decrypts. Failures are logged, never thrown: encryption then returns the
 * input unchanged, and decryption returns an empty string.
 */
package com.pritanor.android.preference

import On.d_2
import On.t

import android.content.Context
import android.util.Base64

import com.pritanor.android.crypto.CipherProvider
import com.pritanor.android.logger.SMTLogger
import com.newrelic.agent.android.instrumentation.Instrumented

import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

@Instrumented
class SMTEncryptedPrefsManager private constructor(
    private val context: WeakReference<Context>
) {

    companion object {
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val PREFIX = "ENC_"

        @Volatile
        private var instance: SMTEncryptedPrefsManager? = null

        /**
         * Creates the single instance on the first call; a context passed on any later call is
         * ignored.
         */
        @Synchronized
        fun getInstance(context: WeakReference<Context>): SMTEncryptedPrefsManager {
            return instance ?: synchronized(this) {
                instance ?: SMTEncryptedPrefsManager(context).also { instance = it }
            }
        }
    }

    // ========== INTERNAL ENCRYPT / DECRYPT USING CipherProvider ==========

    private fun decrypt(data: ByteArray): ByteArray? = try {
        // A new cipher is created on each call; any exception is logged and becomes null, which
        // the public methods treat as failure.
        CipherProvider.create(ALGORITHM).cipher.decrypt(data)
    } catch (ex: Throwable) {
        SMTLogger.printStackTrace(ex)
        null
    }

    private fun encrypt(data: ByteArray): ByteArray? = try {
         CipherProvider.create(ALGORITHM).cipher.encrypt(data)
    } catch (ex: Throwable) {
        SMTLogger.printStackTrace(ex)
        null
    }

    // ========== PUBLIC DECRYPT ==========
    fun getDecryptedData(encryptedValue: String): String {
        try {
            if (encryptedValue.isNotEmpty()) {
                // NO_WRAP matches the output of getEncryptedData; a malformed Base64 string throws
                // here and ends in the empty result.
                val byteData = Base64.decode(t.I0(encryptedValue, PREFIX), Base64.NO_WRAP)
                val decryptedBytes = decrypt(byteData)
                decryptedBytes?.let {
                    return String(it, StandardCharsets.UTF_8)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return ""
    }

    // ========== PUBLIC ENCRYPT ==========
    fun getEncryptedData(originalValue: String): String {
        try {
            if (originalValue.isNotEmpty()) {
                val byteData = originalValue.toByteArray(d_2.b)
                val encryptedBytes = encrypt(byteData)
                encryptedBytes?.let {
                    return PREFIX + Base64.encodeToString(it, Base64.NO_WRAP)
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // Empty input, or a failed encrypt, returns the original text without the prefix.
        return originalValue
    }
}
