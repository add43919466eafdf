package utils

import org.json.JSONObject

object MapUtils {
    /** The object's top-level keys and values; nested objects and arrays stay JSON. */
    fun toMap(json: JSONObject): Map<String, Any> =
        json.keys().asSequence().associateWith { json.get(it) }
}

fun JSONObject.toMap(): Map<String, Any> = MapUtils.toMap(this)
