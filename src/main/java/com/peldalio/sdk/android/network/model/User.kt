/*
 * Models a user whose every field is nullable and defaults to null when its key is absent.
 */
package com.peldalio.sdk.android.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two flags read snake_case keys via SerialName; other properties use their own names.
 */
@Serializable
data class User(
    @SerialName("is_superuser") val isSuperuser: Boolean? = null,
    val name: String? = null,
    val id: Int? = null,
    val email: String? = null,
    @SerialName("is_org_admin") val isOrgAdmin: Boolean? = null,
)
