/*
 * Groups up to 19 characters into blocks of four, four, four, four and three, with spaces between
 * them, following a pattern of '#' slots. removeFormat undoes this by deleting spaces, dashes and
 * slashes.
 */
package com.peldalio.shared.securevault.formatters

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CardFormat : BaseFormat() {
    override fun format(text: String): String {
        val formattedText = StringBuilder()
        val rawText = text
        var rawIndex = 0
        val formatIndex = 0
        val formatPattern = "#### #### #### #### ###"

        // A separator is added only while raw characters remain, so "123456" gives "1234 56" and
        // "1234" gives no trailing space. Characters beyond the 19 slots are dropped.
        for (patternIndex in formatIndex until formatPattern.length) {
            val patternChar = formatPattern[patternIndex]
            if (patternChar == '#') {
                if (rawIndex < rawText.length) {
                    formattedText.append(rawText[rawIndex])
                    rawIndex++
                }
            } else {
                if (rawIndex < rawText.length) {
                    formattedText.append(patternChar)
                }
            }
        }

        val collectedStr = formattedText.toString()
        return getNextFormatter()?.format(collectedStr) ?: collectedStr
    }

    override fun removeFormat(text: String): String {
        return text
            .replace(" ", "")
            .replace("-", "")
            .replace("/", "")
            .let { removeFormattedStr ->
                getNextFormatter()?.removeFormat(removeFormattedStr) ?: removeFormattedStr
            }
    }
}
