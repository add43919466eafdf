/*
 * Runs input through three links: digits only, then the first 19 digits, then card grouping.
 * removeFormat reaches CardFormat through the links that do not override it, so separators get
 * stripped.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CardNumberFormatter : TextFormatter {
    private val formatter: TextFormatter = NumericFormat().apply {
        setNextFormatter(LimitFormat(19).apply {
            setNextFormatter(CardFormat())
        })
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
