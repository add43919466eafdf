/*
 * Keeps the first limit characters, or the whole text if it is shorter. A negative limit makes
 * take throw IllegalArgumentException.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class LimitFormat(private val limit: Int) : BaseFormat() {
    override fun format(text: String): String {
        return text.take(limit).let {
            getNextFormatter()?.format(it) ?: it
        }
    }
}
