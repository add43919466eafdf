/*
 * Holds one field's display text and raw text, both non-null.
 */
package com.peldalio.shared.securevault.collectors

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FieldValue(
    val formattedValue: String,
    val unformattedValue: String
)
