package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network client uses the appropriate information to authenticate the requests.
 */
@Serializable
@SerialName("authData")
sealed class NetworkAuthenticationData {

    /**
     * Json web token.
     *
     * @property token The token is a `string` that is used by the Network Client to authenticate
     * the request.
     *
     * @property identifier The identifier is a `string` that helps the Network Client
     * understand which SDK instance requested API.
     */
    @Serializable
    data class Jwt(
        val token: String,
        val identifier: String,
    ) : NetworkAuthenticationData()
}
