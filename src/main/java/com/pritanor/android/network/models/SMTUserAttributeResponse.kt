/*
 * A response holding optional user attribute data, whose toString nests the JSON rendering of that
 * data.
 */
package com.pritanor.android.network.models

import org.json.JSONObject

class SMTUserAttributeResponse : SMTResponse() {

    var attributesData: UserAttributesData? = null

    override fun toString(): String {
        return "SMTUserAttributeResponse(attributesData=$attributesData)"
    }

    class UserAttributesData {
        var updatedTime: String? = null
        var payload: String? = null
        override fun toString(): String {
            // JSONObject.put with a null value removes the key, so unset fields are left out of
            // the output.
            val json = JSONObject()
            json.put("updatedTime", updatedTime)
            json.put("payload", payload)
            return json.toString()
        }
    }
}
