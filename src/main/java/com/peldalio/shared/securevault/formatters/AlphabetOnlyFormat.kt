/*
 * Removes every digit and keeps all other characters, spaces and punctuation included, then passes
 * the result down the chain; for example "J0hn 2" becomes "Jhn ".
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class AlphabetOnlyFormat : BaseFormat(){
    override fun format(text: String): String {
        // Construct output from filtered characters
        val resultBuilder = StringBuilder()
        for (char in text) {
            if (!char.isDigit()) {
                resultBuilder.append(char)
            }
        }
        val filtered = resultBuilder.toString()
        return getNextFormatter()?.format(filtered) ?: filtered
    }
}
