/*
 * Converts SDK values into React bridge maps and arrays: plain unwraps one JSON container level
 * into a Map or List, and the writers apply it to the top value and to each element, recursing for
 * nested containers.
 */
package io.evdezo.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's values (maps, lists, JSON) as the maps and arrays React hands to JS.
 */
private fun plain(value: Any?): Any? = when (value) {
  // Mapped to null so a JSON null is written as a JS null instead of the text null.
  JSONObject.NULL -> null
  is JSONObject -> value.keys().asSequence().associateWith { value.opt(it) }
  is JSONArray -> (0 until value.length()).map { value.opt(it) }
  else -> value
}

internal fun toWritableMap(value: Any): WritableMap = Arguments.createMap().apply {
  (plain(value) as Map<*, *>).forEach { (k, v) ->
    val key = k.toString()
    // Every number is written as a double, so an Int 3 reaches JS as 3.0; values of any other type
    // are written as their toString text.
    when (val item = plain(v)) {
      null -> putNull(key)
      is Boolean -> putBoolean(key, item)
      is Number -> putDouble(key, item.toDouble())
      is Map<*, *> -> putMap(key, toWritableMap(item))
      is List<*> -> putArray(key, toWritableArray(item))
      else -> putString(key, item.toString())
    }
  }
}

/**
 * The top value must be a List or JSONArray, or the cast throws.
 */
internal fun toWritableArray(value: Any): WritableArray = Arguments.createArray().apply {
  (plain(value) as List<*>).forEach { v ->
    when (val item = plain(v)) {
      null -> pushNull()
      is Boolean -> pushBoolean(item)
      is Number -> pushDouble(item.toDouble())
      is Map<*, *> -> pushMap(toWritableMap(item))
      is List<*> -> pushArray(toWritableArray(item))
      else -> pushString(item.toString())
    }
  }
}
