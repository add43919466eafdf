/*
 * Holds the settings a Storyly instance starts with and converts them to and from JSON under the
 * same keys. Segmentation, user data and payload are delegated properties whose setters call
 * onDataUpdate, each with its own DataUpdateType, so a listener learns which part changed. Only
 * storylyId is in the primary constructor, so the generated equals, hashCode and copy look at that
 * field alone.
 */
package com.fentavio.storyly

import androidx.annotation.Keep
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.json.JSONArray
import org.json.JSONObject
import updates.DataUpdateType

@Keep
data class StorylyInit(val storylyId: String) {
    /**
     * These assignments go through the delegates, but onDataUpdate is still null here because the
     * property initializers have already run, so construction fires no update callback.
     */
    constructor(storylyId: String, segmentation: StorylySegmentation = StorylySegmentation(null), isTestMode: Boolean = false, storylyPayload: String? = null, customParameter: String? = null, userData: Map<String, String> = mapOf()) : this (storylyId) {
        // Custom parameters longer than 200 characters are dropped
        customParameter?.let {
            // A value of exactly 200 characters is kept, while one of 201 leaves the field null.
            if (it.length <= 200) {
                this.customParameter = it
            }
        }
        this.segmentation = segmentation
        this.isTestMode = isTestMode
        this.storylyPayload = storylyPayload
        this.userData = userData
    }

    var isProductFallbackEnabled : Boolean = false
    var segmentation: StorylySegmentation by SegmentationDelegate(StorylySegmentation(null), this)
    internal var customParameter: String? = null
    internal var isTestMode: Boolean = false
    var userData: Map<String, String> by UserDataDelegate(mapOf(), this)
    var storylyPayload: String? by PayloadDelegate(this)

    /**
     * While this is null, changes to the delegated properties notify nobody.
     */
    internal var onDataUpdate: ((DataUpdateType) -> Unit)? = null

    internal fun toJson(): JsonObject = buildJsonObject {
        put("id", storylyId)
        // A null segment set writes an empty array rather than leaving the key out.
        putJsonArray("segments") {
            segmentation.segments?.forEach { segment ->
                add(segment)
            }
        }
        put("custom_parameter", customParameter)
        put("is_test", isTestMode)
        put("storyly_payload", storylyPayload)
        put("user_data", buildJsonObject {
            userData.forEach { (key, value) ->
                put(key, value)
            }
        })
    }

    companion object {
        fun fromJson(string: String?): StorylyInit? {
            if (string == null) return null
            val jsonObject = JSONObject(string)
            // JSONObject throws on malformed text, and the hard casts here throw
            // ClassCastException when a key holds another JSON type, while the as? casts on
            // custom_parameter and storyly_payload give null instead.
            val id = if (jsonObject.has("id")) jsonObject["id"] as String else ""
            // Turning the list into a set drops duplicates, so ["a","a"] becomes {"a"}.
            val segments = if (jsonObject.has("segments")) (jsonObject["segments"] as JSONArray).let { array -> (0 until array.length()).map { array.getString(it) } }.toSet() else null
            val customParameter = if (jsonObject.has("custom_parameter")) jsonObject["custom_parameter"] as? String else null
            val isTest = if (jsonObject.has("is_test")) jsonObject["is_test"] as Boolean else false
            val storylyPayloadV2 = if (jsonObject.has("storyly_payload")) jsonObject["storyly_payload"] as? String else null
            val userDataMap = if (jsonObject.has("user_data")) {
                mutableMapOf<String, String>().apply {
                    with((jsonObject["user_data"] as JSONObject)) {
                        keys().forEach { key ->
                            this@apply[key] = this[key] as String
                        }
                    }
                }
            } else mapOf()

            // An empty segments array becomes null segmentation, the same as the default, and the
            // secondary constructor still applies the length limit to customParameter.
            return StorylyInit(
                storylyId = id,
                segmentation = StorylySegmentation(
                    segments?.ifEmpty { null }
                ),
                isTestMode = isTest,
                storylyPayload = storylyPayloadV2,
                customParameter = customParameter,
                userData = userDataMap
            )
        }
    }
}
