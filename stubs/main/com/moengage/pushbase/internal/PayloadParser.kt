// Stand-in for MoEngage's push module (an AAR, not served): the push payload's fields that the
// inbox reads. The payload's sent time is "moe_sent_time", in seconds.
package com.moengage.pushbase.internal

import org.json.JSONObject
import sdk.SdkInstance

class PayloadParser {
    fun parse(sdkInstance: SdkInstance, payload: JSONObject) =
        NotificationPayload(payload.optLong("moe_sent_time", -1L))
}

/** [timestamp]: the sent time in seconds, -1 when the payload has none. */
class NotificationPayload(val timestamp: Long) {
    fun a() = timestamp
}

/** The same parser under its shortened name. */
class B1_2 {
    fun B(sdkInstance: SdkInstance, payload: JSONObject) = PayloadParser().parse(sdkInstance, payload)
}
