/*
 * Three date value kinds, serialized as "relative_past", "relative_future" and "absolute";
 * AttributeFilter holds one as its optional value type.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DateValueType {
    @SerialName("relative_past")
    PAST,

    @SerialName("relative_future")
    FUTURE,

    @SerialName("absolute")
    ABSOLUTE
}
