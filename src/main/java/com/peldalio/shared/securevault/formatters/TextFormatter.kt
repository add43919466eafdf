/*
 * Shared contract for turning raw input into display text and back.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TextFormatter {
    fun format(text: String): String
    fun removeFormat(text: String): String
}
