package com.peldalio.reactnativesdk

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Converts any Kotlin value into a [JsonElement].
 *
 * Supported input types (mirrors JSON primitives + structures):
 * - numeric classes    → [JsonPrimitive]
 * - `Boolean`          → [JsonPrimitive]
 * - `String`           → [JsonPrimitive]
 * - `Array`/`List`     → [JsonArray] (elements are converted recursively)
 * - `Map<*, *>`        → [JsonObject] (entries are converted recursively; non-`String` keys are dropped)
 * - any other [JsonElement] → returned unchanged
 * - anything else, including `null` → [JsonNull]
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
  is Number -> JsonPrimitive(this)
  is Boolean -> JsonPrimitive(this)
  is String -> JsonPrimitive(this)
  is Array<*> -> this.toJsonArray()
  is List<*> -> this.toJsonArray()
  is Map<*, *> -> this.toJsonObject()
  is JsonElement -> this
  else -> JsonNull
}

/**
 * Converts a [Map] into a [JsonObject], recursively converting nested values via [toJsonElement].
 *
 * Only entries whose **keys are [String]** are kept; non-String keys are dropped. Values may
 * be `null`, primitives, nested collections, or already-built [JsonElement]s and
 * are converted with [toJsonElement].
 */
fun Map<*, *>.toJsonObject(): JsonObject =
  JsonObject(entries.mapNotNull { (k, v) ->
    if (k is String) k to v.toJsonElement() else null
  }.toMap())

/** Converts a [List] into a [JsonArray], recursively converting elements via [toJsonElement]. */
fun List<*>.toJsonArray(): JsonArray =
  JsonArray(map { it.toJsonElement() })

/** Converts an [Array] into a [JsonArray], recursively converting elements via [toJsonElement]. */
fun Array<*>.toJsonArray(): JsonArray =
  JsonArray(map { it.toJsonElement() })
