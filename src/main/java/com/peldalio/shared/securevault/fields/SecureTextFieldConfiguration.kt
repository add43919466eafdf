package com.peldalio.shared.securevault.fields

import com.peldalio.shared.securevault.collectors.CardCollector
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Configuration class for secure text field setup
 * @property type The type of field to configure
 * @property collector The card collector instance to register with
 */
@Instrumented
data class SecureTextFieldConfiguration(
    val type: FieldType,
    val collector: CardCollector
)
