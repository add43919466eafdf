/*
 * Converts each SDKLocale to the shared localization Locale; from Java these functions sit in
 * class SDKLocaleKt.
 */
@file:JvmName("SDKLocaleKt")

package com.peldalio.sdk.android.common.locale

import com.peldalio.shared.localization.Locale

internal fun SDKLocale.toLocale(): Locale {
    return when (this) {
        SDKLocale.ARABIC -> Locale.Ar
        SDKLocale.ENGLISH -> Locale.En
        SDKLocale.FRENCH -> Locale.Fr
    }
}
