/*
 * Serializes JSON values and payment models to strings with the default Json instance, passing
 * null inputs through as null.
 */
package com.peldalio.shared.util

import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.util.extensions.toStringContent

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

import kotlinx.serialization.json.JsonElement

object PeldaLioUtils {

    fun convertToString(item: JsonObject?): String? {
        return item?.let {
            // This return exits convertToString directly with the object's compact JSON text,
            // since the default Json does not pretty-print.
            return Json.encodeToString(it)
        }
    }

    fun convertToStringList(items: List<JsonElement>?): List<String>? {
        return items?.let {
            it.toStringContent()
        }
    }

    fun getIntentStateDetailsJson(state: IntentStateDetails): String {
        return Json.encodeToString(state)
    }

    fun getNativePayDateJson(data: NativePayData): String {
        return Json.encodeToString(data)
    }
}
