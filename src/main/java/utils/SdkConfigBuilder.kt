/*
 * Every put adds to one shared JSONObject and returns the builder for chaining. build returns that
 * same object, so later puts still change it.
 */
package utils

import org.json.JSONArray
import org.json.JSONObject

/** Builds a JSON object; a null value leaves its key out. */
class SdkConfigBuilder {
    private val json = JSONObject()

    /**
     * With org.json, put with a null value removes the key.
     */
    fun putString(key: String, value: String?) = apply { json.put(key, value) }

    fun putLong(key: String, value: Long) = apply { json.put(key, value) }

    fun putBoolean(key: String, value: Boolean) = apply { json.put(key, value) }

    fun putJsonObject(key: String, value: JSONObject?) = apply { json.put(key, value) }

    fun putJsonArray(key: String, value: JSONArray) = apply { json.put(key, value) }

    fun build() = json
}
