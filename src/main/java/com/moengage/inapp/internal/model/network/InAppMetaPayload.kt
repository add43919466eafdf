package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.InSessionAttributes
import com.moengage.core.internal.model.network.UserIdentifiers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// in-app meta payload
@Instrumented
@Serializable
internal data class InAppMetaPayload(
  // the query params
  @SerialName("query_params")
  val queryParams: JsonObject,
  // optional test data
  @SerialName("test_data")
  val testData: JsonObject? = null,
  // user session attributes
  @SerialName("user_session_attributes")
  val userSessionAttributes: InSessionAttributes,
  // all identifiers
  @SerialName("identifiers")
  val identifiers: UserIdentifiers? = null
)
