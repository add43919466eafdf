/*
 * Carries a visit type, weekday and time-of-day strings, and an optional source, serialized under
 * fixed keys.
 */
package com.moengage.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InSessionAttributes internal constructor(
    @SerialName("USER_TYPE") var visitType: VisitType,
    @SerialName("DAY_OF_THE_WEEK") var dayOfTheWeek: String,
    @SerialName("TIME_OF_THE_DAY") val timeOfTheDay: String,
    @SerialName("utm_source") val source: String? = null
) {
    internal companion object
}
