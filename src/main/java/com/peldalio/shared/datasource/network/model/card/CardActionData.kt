/*
 * Deserializable action payload of a card response; every field defaults to null, and JSON key
 * iframe_url maps to iframeUrl.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.Redirect
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardActionData(
    val status: String? = null,
    val redirect: Redirect? = null,
    @SerialName("iframe_url")
    val iframeUrl: String? = null
)
