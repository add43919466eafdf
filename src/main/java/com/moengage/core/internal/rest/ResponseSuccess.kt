package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A successful network response.
 */
@Serializable
@SerialName("success")
internal class ResponseSuccess(

    /**
     * The response body as a string.
     */
    val data: String,

    /**
     * The response headers.
     */
    override val responseHeaders: NetworkResponseHeaders
) : ResponseBase() {

    /**
     * For bodies without server headers; responseHeaders is then an empty map, never null.
     */
    constructor(data: String) : this(data, emptyMap())
}
