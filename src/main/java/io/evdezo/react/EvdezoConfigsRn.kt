/*
 * Bridges remote config reads to JS: each method calls the matching EvdezoConfigs getter and
 * invokes the callback once with the result, converting list and JSON results into React arrays
 * and maps through the ReactValues helpers.
 */
package io.evdezo.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import io.evdezo.EvdezoConfigs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Remote config values for JS, through the callback: the stored value, else the default given.
 */
class EvdezoConfigsRn(reactContext: ReactApplicationContext) {
  fun getString(key: String, defaultValue: String, callback: Callback) {
    callback.invoke(EvdezoConfigs.getString(key, defaultValue))
  }

  fun getDouble(key: String, defaultValue: Double, callback: Callback) {
    callback.invoke(EvdezoConfigs.getDouble(key, defaultValue))
  }

  fun getBoolean(key: String, defaultValue: Boolean, callback: Callback) {
    callback.invoke(EvdezoConfigs.getBoolean(key, defaultValue))
  }

  fun getList(key: String, defaultValue: ReadableArray, callback: Callback) {
    // Stored array or default, the list goes through toWritableArray, so nested JSON objects
    // arrive in JS as maps.
    callback.invoke(toWritableArray(EvdezoConfigs.getList(key, defaultValue.toArrayList())))
  }

  fun getJSONObject(key: String, defaultValue: ReadableMap, callback: Callback) {
    // The default map is wrapped in a JSONObject so it has the type getJSONObject checks for;
    // either result then becomes a WritableMap.
    callback.invoke(toWritableMap(EvdezoConfigs.getJSONObject(key, JSONObject(defaultValue.toHashMap()))))
  }

  fun getJSONArray(key: String, defaultValue: ReadableArray, callback: Callback) {
    callback.invoke(toWritableArray(EvdezoConfigs.getJSONArray(key, JSONArray(defaultValue.toArrayList()))))
  }
}
