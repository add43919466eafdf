package mapper

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.plugin.base.internal.model.InstanceMeta
import org.json.JSONObject

/** The plugin's JSON: {"accountMeta": {"appId"}}, accessibility {"text"}, key-value pairs. */
object JsonMapper {
    fun parseInstanceMeta(json: JSONObject) = InstanceMeta(json.getJSONObject("accountMeta").getString("appId"))

    fun accountMetaToJson(instanceMeta: InstanceMeta): JSONObject = JSONObject().put("appId", instanceMeta.a())

    /** The "accessibility" object of [json], or null when absent. */
    fun parseAccessibility(json: JSONObject): AccessibilityData? =
        json.optJSONObject("accessibility")?.let { AccessibilityData(if (it.isNull("text")) null else it.getString("text")) }

    fun accessibilityToJson(accessibilityData: AccessibilityData): JSONObject =
        JSONObject().put("text", accessibilityData.contentDescription)

    fun kvPairToJson(kvPair: Map<String, Any>) = JSONObject(kvPair)
}
