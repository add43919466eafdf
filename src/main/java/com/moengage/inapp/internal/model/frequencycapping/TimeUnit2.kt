/*
 * Time units a cap can span; each serializes as its lowercase name, for example DAY as "day".
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TimeUnit {
    @SerialName("day")
    DAY,

    @SerialName("hour")
    HOUR,

    @SerialName("session")
    SESSION
}
