/*
 * Flat record of six numeric control-group fields that converts to and from an org.json
 * JSONObject, using each property name as its key, so feeding toJson output to parse gives back an
 * equal object.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
data class ControlGroupData(
    val mid: Int = 0,
    val widgetId: Int = 0,
    val cg: Int = 0,
    val cgMurmurHash: Long = 0L,
    var cRepeat: Int = 0,
    val cControlGroupData: Int = 0
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("mid", mid)
        put("widgetId", widgetId)
        put("cg", cg)
        put("cgMurmurHash", cgMurmurHash)
        put("cRepeat", cRepeat)
        put("cControlGroupData", cControlGroupData)
    }

    companion object Parser {
        /**
         * Missing or non-numeric keys fall back to 0 through optInt and optLong, so parsing an
         * empty JSONObject yields the same value as ControlGroupData().
         */
        fun parse(jsonObject: JSONObject): ControlGroupData =
            with(jsonObject) {
                ControlGroupData(
                    optInt("mid"),
                    optInt("widgetId"),
                    optInt("cg"),
                    optLong("cgMurmurHash"),
                    optInt("cRepeat"),
                    optInt("cControlGroupData")
                )
            }
    }
}
