/*
 * Holds device metadata and query parameters as a request body that kotlinx.serialization can
 * encode to JSON.
 */
package com.moengage.core.internal.model.network.registeration

import com.moengage.core.internal.model.network.data.DeviceMeta
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Because of the SerialName annotation, queryParams is written under the JSON key query_params
 * rather than its property name.
 */
@Serializable
@Instrumented
internal data class UnRegisterUserPayload(
    val meta: DeviceMeta,
    @SerialName("query_params")
    val queryParams: JsonObject
)
