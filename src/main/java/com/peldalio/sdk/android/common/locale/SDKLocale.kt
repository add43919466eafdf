/*
 * Lists the languages the SDK can be set to: Arabic, English and French.
 */
package com.peldalio.sdk.android.common.locale

enum class SDKLocale {
    ARABIC,
    ENGLISH,
    FRENCH,
}
