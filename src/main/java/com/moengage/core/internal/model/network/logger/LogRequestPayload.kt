package com.moengage.core.internal.model.network.logger

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Log upload body. queryParams serializes as query_params, so renaming the Kotlin property leaves
 * the JSON key unchanged.
 */
@Serializable
@Instrumented
internal data class LogRequestPayload(
    /**
     * These are the log requests to be uploaded.
     */
    val logs: List<LogRequestField>,

    /**
     * These are query params that are sent
     * along when uploading logs.
     */
    @SerialName(value = "query_params")
    val queryParams: JsonObject
)
