/*
 * Immutable snapshot of one card input field's validity, error message, focus and text length.
 */
package com.peldalio.sdk.android.vault

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class CardInputFieldState(
    val isValid: Boolean? = null,
    val errorMessage: String? = null,
    val isOnFocused: Boolean = false,
    val length: Int = 0
)
