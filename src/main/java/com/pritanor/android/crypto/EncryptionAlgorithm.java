package com.pritanor.android.crypto;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Provides a common interface all encryption and decryption algorithms
 * must implement (such as {@link CipherImpl})
 *
 **/
@Instrumented
public interface EncryptionAlgorithm {

    /**
     * Encrypts the provided data using an encryption algorithm; i.e., {@link CipherImpl}
     *
     * @param data the bytes to be encrypted
     * @return the encrypted bytes of the data
     **/
    byte[] encrypt(byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Decrypts the provided data using a decryption algorithm; i.e., {@link CipherImpl}
     *
     * @param data the bytes to be decrypted; in this case, the encrypted bytes
     * @return the decrypted bytes (plaintext) of the data in bytes
     * @throws InvalidAlgorithmParameterException is thrown when the algorithm does not match the data.
     * @throws InvalidKeyException                is thrown when the key does not match the data.
     * @throws BadPaddingException                is thrown when the padding does not match the data.
     * @throws IllegalBlockSizeException          is thrown when the block size does not match the data.
     * @throws NoSuchPaddingException             is thrown when the data cannot be padded.
     **/
    byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Resets the cipher.
     */
    void reset();
}
