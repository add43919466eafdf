package com.peldalio.shared.localization

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object LocalizationManager {
    private var currentLocale: Locale = Locale.En
    private lateinit var currentStrings:Strings

    /**
     * This runs before any member is used, so currentStrings is always assigned before strings
     * can read it.
     */
    init {
        updateLocale(Locale.En)
    }

    val locale: Locale get() = currentLocale

    val strings: Strings get() = currentStrings

    fun updateLocale(locale: Locale) {
        currentLocale = locale
        // Each call builds a fresh Strings instance, so earlier lazy values are not reused.
        currentStrings = Locale.localizedStrings(locale)
    }
}
