/*
 * Models a user for kotlinx.serialization: every field defaults to null, so absent keys decode as
 * null, and two flags map from snake_case keys.
 */
package com.peldalio.shared.datasource.network.model.auth

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class User(
    @SerialName("is_superuser")
    val isSuperuser: Boolean? = null,
    val name: String? = null,
    val id: Int? = null,
    val email: String? = null,
    @SerialName("is_org_admin")
    val isOrgAdmin: Boolean? = null
)
