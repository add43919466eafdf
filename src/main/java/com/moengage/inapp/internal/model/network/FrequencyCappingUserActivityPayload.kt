package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.network.UserIdentifiers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// frequency capping user activity payload
@Instrumented
@Serializable
internal class FrequencyCappingUserActivityPayload(
  // the query params
  @SerialName("query_params")
  val queryParams: JsonObject,
  // the user identifiers
  @SerialName("identifiers")
  val userIdentifiers: UserIdentifiers? = null,
  // frequency capping data
  @SerialName("frequency_data")
  val frequencyCappingData: JsonObject
)
