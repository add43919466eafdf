package com.peldalio.shared.util.extensions

import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * The SDK's one Json: unknown keys in answers are ignored, so fields the gateway adds do not fail
 * decoding.
 */
val jsonWithIgnoredUnknownKeys: Json = Json { ignoreUnknownKeys = true }

@JvmName("jsonWithIgnoredUnknownKeysInstance")
fun getJsonWithIgnoredUnknownKeys(): Json = jsonWithIgnoredUnknownKeys

/**
 * Each choice becomes an option labelled with its text and carrying its key, in the map's order.
 */
fun Map<String, String>.mapToChoicesList(): List<OptionItem> = map { (value, label) -> OptionItem(label = label, value = value) }

/**
 * A string element gives its text; any other element its JSON.
 */
fun List<JsonElement>.toStringContent(): List<String> =
    map { if (it is JsonPrimitive && it.isString) it.content else it.toString() }
