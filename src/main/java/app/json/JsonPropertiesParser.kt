/*
 * Turns up to three JSON object strings into attributes on one PropertyBuilder. buildProperties
 * creates the builder and passes it to the object, location and string helpers in that order. Each
 * helper parses its string and adds one attribute per non-blank key. Input that is null, blank or
 * fails isValidJsonObject is skipped, so any of the three strings may be absent.
 */
package app.json

import properties.PropertyBuilder
import com.moengage.core.model.GeoLocation
import org.json.JSONObject
import utils.isValidJsonObject

class JsonPropertiesParser {

    private fun addStringProperties(jsonValue: String?, propertyBuilder: PropertyBuilder) {
        if (jsonValue == null || jsonValue.isBlank() || !jsonValue.isValidJsonObject()) {
            return
        }
        val json = JSONObject(jsonValue)
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key == null || key.isBlank()) {
                continue
            }
            // Each value is read with getString and added as a string attribute.
            val value = json.getString(key)
            propertyBuilder.addStringAttribute(key, value)
        }
    }

    private fun addObjectProperties(jsonValue: String?, propertyBuilder: PropertyBuilder) {
        if (jsonValue == null || jsonValue.isBlank() || !jsonValue.isValidJsonObject()) {
            return
        }
        val json = JSONObject(jsonValue)
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key == null || key.isBlank()) {
                continue
            }
            // Values are passed on as JSONObject.get returns them, so nested objects, arrays and
            // numbers reach the builder unchanged.
            val value = json.get(key)
            propertyBuilder.addAttribute(key, value)
        }
    }

    private fun addLocationProperties(jsonValue: String?, propertyBuilder: PropertyBuilder) {
        if (jsonValue == null || jsonValue.isBlank() || !jsonValue.isValidJsonObject()) {
            return
        }
        val json = JSONObject(jsonValue)
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each value must be a JSON object holding numeric latitude and longitude, or the cast
            // or getDouble throws. For example, {"home":{"latitude":1.5,"longitude":2.0}} gives
            // GeoLocation(1.5, 2.0) under "home".
            val value = json.get(key) as JSONObject
            if (key == null || key.isBlank()) {
                continue
            }
            propertyBuilder.addAttribute(
                key,
                GeoLocation(
                    value.getDouble("latitude"),
                    value.getDouble("longitude")
                )
            )
        }
    }

    fun buildProperties(
        objectJsonValue: String?,
        locationJsonValue: String?,
        stringJsonValue: String?,
        addOverviewProperties: Boolean
    ): PropertyBuilder {
        return PropertyBuilder().also {
            addObjectProperties(objectJsonValue, it)
            addLocationProperties(locationJsonValue, it)
            addStringProperties(stringJsonValue, it)
            // Overview properties are added last, and only when the flag is true.
            if (addOverviewProperties) it.addOverviewProperties()
        }
    }
}
