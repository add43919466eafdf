/*
 * Lists render strategies, each carrying the same string as its JSON name, and from maps free text
 * to an entry.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class RenderStrategy(val strategy: String): Parcelable {
    @SerialName("iframe")
    IFRAME("iframe"),
    @SerialName("popup_iframe")
    POPUP_IFRAME("popup_iframe"),
    @SerialName("redirect")
    REDIRECT("redirect"),
    @SerialName("none")
    NONE("none");

    companion object {
        fun from(strategy: String): RenderStrategy {
            // Matching ignores case, so "IFrame" gives IFRAME, while an unknown string such as
            // "modal" falls back to NONE instead of throwing.
            return entries.firstOrNull { it.strategy.lowercase() == strategy.lowercase() } ?: NONE
        }
    }
}
