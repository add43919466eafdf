/*
 * Formats a cardholder name by removing digits only; removeFormat returns the text unchanged
 * because that link does not override it.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CardHolderNameFormatter: TextFormatter {
    private val formatter: TextFormatter = AlphabetOnlyFormat()

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
