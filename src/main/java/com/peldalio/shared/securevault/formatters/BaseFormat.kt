/*
 * Base link of a formatter chain. With no next formatter set, format and removeFormat return the
 * text unchanged; otherwise they forward it to the next link. Subclasses that do not override
 * removeFormat forward it as is.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal open class BaseFormat : TextFormatter {
    private var nextFormatter: TextFormatter? = null

    override fun format(text: String): String {
        return nextFormatter?.format(text) ?: text
    }

    fun getNextFormatter(): TextFormatter? = nextFormatter

    override fun removeFormat(text: String): String {
        return nextFormatter?.removeFormat(text) ?: text
    }

    fun setNextFormatter(formatter: TextFormatter) {
        nextFormatter = formatter
    }
}
