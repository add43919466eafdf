/*
 * Chooses an EncryptionAlgorithm by name. create calls the private constructor, which builds a
 * CipherImpl only when the name equals "AES/GCM/NoPadding" exactly, case included. For any other
 * name, including null, it stores null, and getCipher then returns that null.
 */
package com.pritanor.android.crypto;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Objects;

/**
 * Returns the requested cipher
 *
 **/
@Instrumented
public class CipherProvider {

    private final EncryptionAlgorithm cipher;

    private CipherProvider(String type) {
        if (Objects.equals(type, "AES/GCM/NoPadding")) {
            this.cipher = new CipherImpl();
        } else {
            this.cipher = null;
        }
    }

    public static CipherProvider create(String type) {
        return new CipherProvider(type);
    }

    public EncryptionAlgorithm getCipher() {
        return cipher;
    }
}
