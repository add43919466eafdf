/*
 * Lists the supported languages and maps each one to a new Strings implementation that holds its
 * text.
 */
package com.peldalio.shared.localization

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class Locale {
    En,
    Ar,
    Fr;

    companion object {
        fun localizedStrings(locale: Locale): Strings {
            // The when is exhaustive, so a new constant needs a branch here before the code
            // compiles.
            return when (locale) {
                En -> EnStrings()
                Ar -> ArStrings()
                Fr -> FrStrings()
            }
        }
    }
}
