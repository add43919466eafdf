/*
 * Applies three anchored rewrites in order: a leading 2 to 9 gets a zero prefix, a leading 1
 * followed by 3 to 9 becomes "01", and a leading "00" collapses to "0".
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ZeroLeadingFormat : BaseFormat() {
    override fun format(text: String): String {
        return Regex("^([2-9])").replace(text, "0$1")
            .let { Regex("^1[3-9]").replace(it, "01") }
            .let { Regex("^00").replace(it, "0") }
            .let {
                getNextFormatter()?.format(it) ?: it
            }
    }
}
