package com.moengage.inapp.internal.model.network

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// request for a test campaign
@Instrumented
@Serializable
internal data class TestCampaignRequest(
  // identifiers
  val identifiers: JsonObject? = null,
)
