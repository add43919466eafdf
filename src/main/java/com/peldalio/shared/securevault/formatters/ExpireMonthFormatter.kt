/*
 * Keeps digits, normalises a leading month, then caps the result at two characters. For example,
 * "5" becomes "05", "13" becomes "01" and "00" becomes "0".
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ExpireMonthFormatter: TextFormatter {
    private val formatter: TextFormatter = NumericFormat().apply {
        setNextFormatter(ZeroLeadingFormat().apply {
            setNextFormatter(LimitFormat(2))
        })
    }

    override fun format(text: String): String {
        return formatter.format(text)
    }

    override fun removeFormat(text: String): String {
        return formatter.removeFormat(text)
    }
}
