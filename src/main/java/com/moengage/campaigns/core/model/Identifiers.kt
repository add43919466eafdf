/*
 * Serializable uid and string-to-string identity map; both default to null, so JSON may leave out
 * either key.
 */
package com.moengage.campaigns.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Identifiers(
    @SerialName("uid") val uid: String? = null,
    @SerialName("user_identities") val userIdentities: Map<String, String>? = null,
)
