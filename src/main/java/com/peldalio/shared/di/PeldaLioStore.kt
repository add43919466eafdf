/*
 * Process-wide singleton that holds the public key, a cross-platform version string and the card
 * form configuration in StateHolders. Public setters write them, while reads are internal to the
 * module and return the current value. The key and version start as null, and the configuration
 * starts as a default CardFormConfiguration.
 */
package com.peldalio.shared.di

import state.StateFactory
import state.StateHolder
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object PeldaLioStore {
    private val _publicKey: StateHolder<String?> = StateFactory.create(initialState = null)

    private val _crossPlatformVersion: StateHolder<String?> = StateFactory.create(initialState = null)

    private val _cardFormConfiguration: StateHolder<CardFormConfiguration> =
        StateFactory.create(initialState = CardFormConfiguration())

    internal val cardFormConfiguration: CardFormConfiguration
        get() = _cardFormConfiguration.value

    fun setCardFormConfiguration(value: CardFormConfiguration) {
        // Logs the whole configuration value at debug level before storing it.
        DefaultLogManager.debug("setting configuration: $value")
        _cardFormConfiguration.value = value
    }

    internal val publicKey: String?
        get() = _publicKey.value

    fun setPublicKey(value: String?) {
        _publicKey.value = value
    }

    internal val crossPlatformVersion: String?
        get() = _crossPlatformVersion.value

    fun setCrossPlatformVersion(value: String?) {
        _crossPlatformVersion.value = value
    }
}
