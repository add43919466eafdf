package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable

/**
 * The response headers by name, as the connection gives them.
 */
typealias NetworkResponseHeaders = Map<String, List<String>>

/**
 * A network call's response: [ResponseSuccess] or [ResponseFailure].
 */
@Serializable
sealed class ResponseBase {
    abstract val responseHeaders: NetworkResponseHeaders
}
