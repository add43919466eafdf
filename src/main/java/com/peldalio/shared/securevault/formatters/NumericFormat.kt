/*
 * Keeps only characters for which Char.isDigit is true, which includes non-ASCII Unicode digits,
 * and passes the result on; for example "4111-22" becomes "411122".
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NumericFormat : BaseFormat() {
    override fun format(text: String): String {
        // Construct output from filtered characters
        val resultBuilder = StringBuilder()
        for (char in text) {
            if (char.isDigit()) {
                resultBuilder.append(char)
            }
        }
        val filtered = resultBuilder.toString()
        return getNextFormatter()?.format(filtered) ?: filtered
    }
}
