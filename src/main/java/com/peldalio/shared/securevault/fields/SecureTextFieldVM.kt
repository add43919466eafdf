/*
 * Creating the view model registers it with the configured collector under its field type; each
 * later call to set passes the raw value to the collector held in the weak reference and keeps the
 * returned field state. If setCollector has not been called yet, or the reference yields nothing,
 * set leaves currentState null.
 */
package com.peldalio.shared.securevault.fields

import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.securevault.Weak
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SecureTextFieldVM(
    private val configuration: SecureTextFieldConfiguration,
) {
    private var collector: Weak<CardCollector>? = null
    private var _currentState: CardFieldState? = null

    init {
        DefaultLogManager.info("Initializing SecureTextFieldVM with configuration type: ${configuration.type}")
        configuration.collector.registerField(configuration.type, this)
    }

    val currentState: CardFieldState?
        get() = _currentState

    fun set(value: String) {
        // The value itself is card data and is not written to the log
        DefaultLogManager.debug("Setting value for field: ${configuration.type}")
        // The value goes to the reference set by setCollector, not to configuration.collector, so
        // the state stays null until setCollector runs.
        _currentState = collector?.get()?.updateField(configuration.type, value)
    }

    fun setCollector(collector: Weak<CardCollector>) {
        DefaultLogManager.info("Setting collector for SecureTextFieldVM")
        this.collector = collector
    }
}
