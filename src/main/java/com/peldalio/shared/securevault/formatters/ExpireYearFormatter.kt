/*
 * Keeps digits only and the first two of them, so "2a031" becomes "20". removeFormat returns the
 * text unchanged along this chain.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ExpireYearFormatter : TextFormatter {
    private val formatter: TextFormatter = NumericFormat().apply {
        setNextFormatter(LimitFormat(2))
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
