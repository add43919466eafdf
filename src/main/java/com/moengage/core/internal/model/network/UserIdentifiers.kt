package com.moengage.core.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes the identifiers for a user
 *
 * @property uniqueId Identifies a customer
 * @property userIdentity attributes that lets you tag customers with multiple unique identities
 * @property previousUserIdentity Lists all the user identities and unique id that correspond to a user.
 */
@Serializable
internal data class UserIdentifiers(
    @SerialName("uid") val uniqueId: String? = null,
    @SerialName("user_identities") val userIdentity: Map<String, String>? = null,
    @SerialName("previous_identities") val previousUserIdentity: Map<String, String>? = null
) {

    /**
     * Equal only when all three fields match; maps compare by entries, so a null map differs from
     * an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserIdentifiers) return false

        if (uniqueId != other.uniqueId) return false
        if (userIdentity != other.userIdentity) return false
        if (previousUserIdentity != other.previousUserIdentity) return false

        return true
    }

    /**
     * Null fields hash as 0, matching equals; each field folds in as 31 * previous + next.
     */
    override fun hashCode(): Int {
        var result = uniqueId?.hashCode() ?: 0
        result = 31 * result + (userIdentity?.hashCode() ?: 0)
        result = 31 * result + (previousUserIdentity?.hashCode() ?: 0)
        return result
    }
}
