/*
 * Lists the three supported languages, each tied to a lowercase ISO code that serves both as its
 * JSON name and for lookup.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class Language(val isoCode: String) : Parcelable {
    @SerialName("ar")
    ARABIC("ar"),
    @SerialName("en")
    ENGLISH("en"),
    @SerialName("fr")
    FRENCH("fr");

    companion object {
        // Unknown ISO codes fall back to English
        fun fromIsoCode(isoCode: String): Language {
            // Matching is exact and case-sensitive, so "EN" or "en-US" also yields ENGLISH.
            return entries.find { it.isoCode == isoCode } ?: ENGLISH
        }
    }
}
