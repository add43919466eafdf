/*
 * Encrypts byte arrays with RSA-OAEP, using SHA-256 for both the digest and MGF1. The key is a
 * Base64 X.509 key string that is read from the library configuration on every call.
 */
package app.crypto

import android.util.Base64

import core.LibraryInterface

import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class RsaDecryptor(
    private val libraryInterface: LibraryInterface,
    privateKeyBytes: ByteArray? = null
) {

    private val privateKey: PrivateKey? = privateKeyBytes?.let {
        val keySpec = PKCS8EncodedKeySpec(Base64.decode(it, Base64.DEFAULT))
        val keyFactory = KeyFactory.getInstance("RSA")
        keyFactory.generatePrivate(keySpec)
    }

    fun encrypt(uncencrypted: ByteArray?): ByteArray? {
        val publicKeyBase64 = libraryInterface.configuration?.projectConfig?.P()
        // Returns null instead of throwing when the configuration chain yields null or an empty
        // string, or when the input is null.
        if (publicKeyBase64.isNullOrEmpty() || uncencrypted == null) {
            return null
        }
        
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        // The explicit spec pins MGF1 to SHA-256, because some providers otherwise default MGF1 to
        // SHA-1 for this transformation name.
        val oaepParams = OAEPParameterSpec(
            "SHA-256", "MGF1",
            MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT
        )

        // Malformed Base64 or key bytes throw here rather than returning null.
        val publicKeyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(keySpec)

        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)
        // The input may be at most the key size minus 66 bytes, for example 190 bytes with a
        // 2048-bit key; longer input makes doFinal throw.
        return cipher.doFinal(uncencrypted)
    }
}
