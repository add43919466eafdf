/*
 * Keeps only digits and cuts the result to four characters, so "12a345" becomes "1234".
 * removeFormat goes through links that do not override it and returns the text unchanged.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CVVFormatter : TextFormatter {
    private val formatter: TextFormatter = NumericFormat().apply {
        setNextFormatter(LimitFormat(4))
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
