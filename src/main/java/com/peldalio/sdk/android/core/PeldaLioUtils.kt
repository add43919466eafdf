/*
 * Serializes IntentResult and CardResult values to JSON strings with the default kotlinx Json
 * instance, logging before and after each encode. The whole value is written to the log through
 * its toString, and a serialization failure propagates to the caller before the success log is
 * written.
 */
package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.result.IntentResult
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Instrumented
object PeldaLioUtils {
  fun convertIntentResultToJson(value: IntentResult): String {
    DefaultLogManager.info("Converting IntentResult to JSON for value: $value")
    val result = Json.encodeToString<IntentResult>(value)
    DefaultLogManager.info("Successfully converted IntentResult to JSON")
    return result
  }

  fun convertCardResultToJson(value: CardResult): String {
    DefaultLogManager.info("Converting CardResult to JSON for value: $value")
    val result = Json.encodeToString(value)
    DefaultLogManager.info("Successfully converted CardResult to JSON")
    return result
  }
}
