package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the failure response of network call.
 */
@Serializable
@SerialName("failure")
class ResponseFailure(
    /**
     * @property errorCode The response code as returned by the API.
     *
     */
    val errorCode: Int,

    /**
     * @property errorMessage An error network string describing the error.
     *
     */
    val errorMessage: String,

    /**
     * @property responseHeaders The response headers returned by server.
     *
     */
    override val responseHeaders: NetworkResponseHeaders,

    /**
     *  @property authenticationData If `null` signifies that SDK can continue with authorised
     *  requests. If non-null signifies the SDK should update its authentication data.
     */
    val authenticationData: NetworkAuthenticationData? = null
) : ResponseBase() {

    /**
     * For failures built without a server response: headers are empty and authenticationData stays
     * null, so the SDK keeps its current authentication and never treats this failure as a request
     * to update it.
     */
    constructor(errorCode: Int, errorMessage: String) : this(errorCode, errorMessage, emptyMap())
}
