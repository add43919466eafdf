/*
 * Converts a shared auth response into the SDK's own user and token models.
 */
package com.peldalio.sdk.android.network.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import com.peldalio.shared.datasource.network.model.auth.AuthResponse

@Serializable
@Instrumented
data class AuthenticationData(
    val user: User? = null,
    val token: AuthToken? = null
)

/**
 * Returns null whenever data is null. Otherwise user and token are each null unless their own
 * section is present.
 */
fun AuthResponse.toAuthData(): AuthenticationData? {
    /**
     * Each field is read again through data, so a missing field stays null in the copy.
     */
    val user = this.data?.user?.let {
        User(
            isSuperuser = this.data?.user?.isSuperuser,
            name = this.data?.user?.name,
            id = this.data?.user?.id,
            email = this.data?.user?.email,
            isOrgAdmin = this.data?.user?.isOrgAdmin,
        )
    }
    val token = this.data?.token?.let {
        AuthToken(
            access = this.data?.token?.access,
            refresh = this.data?.token?.refresh,
        )
    }

    return this.data?.let {
        AuthenticationData(
            user = user,
            token = token,
        )
    }
}
