/*
 * Reads JSON messages from a webview and sends them, by their integer "type", either to
 * interaction tracking or to custom event tracking on the CsqWebViewApi. The returned boolean
 * tells the caller whether the message counts as handled.
 */
package app.webview3

import app.extensions.optIntOrNull
import app.extensions.optJsonObject
import app.extensions.optStringOrNull
import org.json.JSONObject

internal class WebViewMessageHandler(private val csqWebViewApi: CsqWebViewApi) {

    /**
     * Returns false when "type" is missing or unknown, when required fields are absent, or when
     * anything is thrown. ThreadDeath is the one throwable that is rethrown.
     */
    fun handleMessage(obj: JSONObject): Boolean {
        val type = obj.optIntOrNull("type") ?: return false
        val data = obj.optJSONObject("data")

        return try {
            when (type) {
                6,
                100,
                101 -> handleInteraction(type, data)

                102 -> handleCustomEvent(data)

                else -> false
            }
        } catch (death: ThreadDeath) {
            throw death
        } catch (error: Throwable) {
            false
        }
    }

    private fun handleInteraction(type: Int, data: JSONObject?): Boolean {
        if (data == null) return false
        val hierarchy = data.optStringOrNull("hrchy") ?: return false
        val text = data.optStringOrNull("text")
        val properties = parseProperties(data)
        csqWebViewApi.trackInteraction(type, hierarchy, text, properties)
        // type 6 is tracked but not reported as handled
        return type != 6
    }

    private fun handleCustomEvent(data: JSONObject?): Boolean {
        if (data == null) return false
        val eventName = data.optStringOrNull("customEventName") ?: return false
        val properties = parseProperties(data)
        csqWebViewApi.trackCustomEvent(eventName, properties)
        return true
    }

    /**
     * Keys keep their JSON order. Each value is read with optString, so numbers and booleans
     * arrive as text. A missing "properties" object yields an empty map.
     */
    private fun parseProperties(data: JSONObject): Map<String, String> {
        return data.optJsonObject("properties")?.let { propsObj ->
            val properties = LinkedHashMap<String, String>()
            for (key in propsObj.keys()) {
                val value = propsObj.optString(key)
                properties[key] = value
            }
            properties
        } ?: emptyMap()
    }
}
